/*
 * Gives typed access to the fragment_search_tutorials layout: a CoordinatorLayout root holding an
 * included search toolbar and an included shared search-list content. Each is exposed as its own
 * nested binding. The inflate overloads hand the inflated root to bind. bind locates the two
 * included views by ID, wraps each in its binding, and throws naming whichever ID it fails to find
 * first.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentSearchTutorialsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarSearchBinding appBarLayout;

  /**
   * The content field wraps the included list view in a binding, so that binding's own bind
   * resolves the views inside it.
   */
  @NonNull
  public final CommonSearchFragmentListBinding content;

  private FragmentSearchTutorialsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarSearchBinding appBarLayout,
      @NonNull CommonSearchFragmentListBinding content) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root that bind needs. Attaching is
    // done manually below and needs parent to be non-null when requested.
    View root = inflater.inflate(R.layout.fragment_search_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTutorialsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // appBarLayout is resolved and bound before content is searched. A missing appBarLayout breaks
    // at once with id set to R.id.appBarLayout, and content is never examined.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_appBarLayout = ToolbarSearchBinding.bind(appBarLayout);

      id = R.id.content;
      // The included view is kept only as a plain View long enough to build its binding on the
      // next line.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CommonSearchFragmentListBinding binding_content = CommonSearchFragmentListBinding.bind(content);

      // The root has to be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSearchTutorialsBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_content);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar produces a message
    // ending in id/appBarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

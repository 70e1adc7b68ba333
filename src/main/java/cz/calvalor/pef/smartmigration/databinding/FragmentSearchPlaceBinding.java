/*
 * Gives typed access to the fragment_search_place layout, which is composed of two included parts:
 * a search toolbar and a shared search list. Both are exposed as nested bindings under a
 * CoordinatorLayout root. inflate passes the inflated root to bind. bind finds each included view
 * by ID, builds its binding, and throws naming the first ID that is absent.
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

public final class FragmentSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarSearchBinding appBarLayout;

  /**
   * This binding covers the included content view, and its own bind resolves the list views inside
   * that view.
   */
  @NonNull
  public final CommonSearchFragmentListBinding content;

  private FragmentSearchPlaceBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, because then it would return the parent
    // instead of the layout root. A true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlaceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // The toolbar is checked first and content second. If content is missing, id holds
    // R.id.content when the block breaks, after the toolbar binding has already been built.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_appBarLayout = ToolbarSearchBinding.bind(appBarLayout);

      id = R.id.content;
      // Both included views are looked up as plain Views, since only their bindings are stored.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CommonSearchFragmentListBinding binding_content = CommonSearchFragmentListBinding.bind(content);

      // This cast requires the layout root to be a CoordinatorLayout.
      return new FragmentSearchPlaceBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_content);
    }
    // The exception names the view by its package:type/entry resource name, for example ending in
    // id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

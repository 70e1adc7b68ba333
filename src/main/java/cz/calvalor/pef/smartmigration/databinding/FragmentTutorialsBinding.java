/*
 * Binds fragment_tutorials: a CoordinatorLayout root with exactly two children of interest, an app
 * bar and a content area. Each is exposed as a nested binding rather than a view. The app bar goes
 * through ToolbarTutorialsBinding.bind and the content through
 * ContentFragmentTutorialsBinding.bind. The inflate methods build the tree and delegate to bind,
 * which raises a NullPointerException naming the first missing id.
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

public final class FragmentTutorialsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarTutorialsBinding appBarLayout;

  @NonNull
  public final ContentFragmentTutorialsBinding content;

  private FragmentTutorialsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarTutorialsBinding appBarLayout,
      @NonNull ContentFragmentTutorialsBinding content) {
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
  public static FragmentTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; parent.addView below does that only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the content id is looked up, so its own failures surface
      // before a missing content view would be reported.
      ToolbarTutorialsBinding binding_appBarLayout = ToolbarTutorialsBinding.bind(appBarLayout);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentFragmentTutorialsBinding binding_content = ContentFragmentTutorialsBinding.bind(content);

      return new FragmentTutorialsBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_content);
    }
    // id holds R.id.appBarLayout or R.id.content, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

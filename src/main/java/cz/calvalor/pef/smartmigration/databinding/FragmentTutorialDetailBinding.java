/*
 * Binds fragment_tutorial_detail, whose CoordinatorLayout root contains an app bar, a
 * NestedScrollView, a RecyclerView and an ImageView. bind resolves the ids in the order app bar,
 * scroll view, recycler, image, and turns the app bar view into a ToolbarBaseBinding as soon as it
 * is found. The inflate methods build the tree and finish in bind. Any absent id aborts binding
 * with a NullPointerException naming it, so a returned instance holds all four views.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentTutorialDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  /**
   * The field name matches the layout id R.id.nestedScrollVIew used in bind, capitalization
   * included.
   */
  @NonNull
  public final NestedScrollView nestedScrollVIew;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentTutorialDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull NestedScrollView nestedScrollVIew,
      @NonNull RecyclerView storyRecyclerView, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nestedScrollVIew = nestedScrollVIew;
    this.storyRecyclerView = storyRecyclerView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when attachToParent is true, then added below. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets each failed check jump straight to the error path with id still set. For
    // example, a missing tutorialImage leaves id at R.id.tutorialImage after the three earlier
    // checks passed.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.nestedScrollVIew;
      NestedScrollView nestedScrollVIew = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollVIew == null) {
        break missingId;
      }

      id = R.id.storyRecyclerView;
      RecyclerView storyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a different root type throws ClassCastException
      // here.
      return new FragmentTutorialDetailBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          nestedScrollVIew, storyRecyclerView, tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_about_app layout, whose root is a CoordinatorLayout, to typed fields. inflate
 * creates the tree and passes it to bind. bind looks up the text view, the included app bar and
 * the image in that order, and builds the binding through the private constructor only if all
 * three exist. The app bar is kept as a nested ToolbarBaseBinding rather than as a plain view.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutAddress;

  /**
   * Nested binding over the included app bar layout; its views are reached through this field.
   */
  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final ImageView jmkImage;

  private FragmentAboutAppBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutAddress, @NonNull ToolbarBaseBinding appBarLayout,
      @NonNull ImageView jmkImage) {
    this.rootView = rootView;
    this.aboutAddress = aboutAddress;
    this.appBarLayout = appBarLayout;
    this.jmkImage = jmkImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID it was searching
    // for, so the code after the block can report exactly which view was absent. On success the
    // method returns from inside the block.
    missingId: {
      id = R.id.aboutAddress;
      TextView aboutAddress = ViewBindings.findChildViewById(rootView, id);
      if (aboutAddress == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.jmkImage;
      ImageView jmkImage = ViewBindings.findChildViewById(rootView, id);
      if (jmkImage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated layout's top view is not a
      // CoordinatorLayout.
      return new FragmentAboutAppBinding((CoordinatorLayout) rootView, aboutAddress,
          binding_appBarLayout, jmkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

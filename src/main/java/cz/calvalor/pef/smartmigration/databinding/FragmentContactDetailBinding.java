/*
 * Binds the fragment_contact_detail layout under a CoordinatorLayout root. It holds an app bar
 * include, name and description text, two custom views, a scroll container and a tutorial image.
 * inflate builds the tree and delegates to bind, which resolves seven children in a fixed order
 * and wraps the app bar in its own binding. The instance is built only if every lookup succeeds.
 * Any absent child stops binding with a NullPointerException naming that child's resource ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CustomContact;
import cz.calvalor.pef.smartmigration.custom_views.CustomMicroActions;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final TextView contactDescription;

  @NonNull
  public final TextView contactName;

  /**
   * Found like any other child; its own inner views are not exposed as fields here.
   */
  @NonNull
  public final CustomContact contactView;

  @NonNull
  public final CustomMicroActions microActions;

  /**
   * Here nestedScrollView is a real androidx NestedScrollView child found by ID. In
   * DialogFragmentMoreButtonsBinding, the field with the same name is a LinearLayout that is the
   * root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentContactDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull TextView contactDescription,
      @NonNull TextView contactName, @NonNull CustomContact contactView,
      @NonNull CustomMicroActions microActions, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactDescription = contactDescription;
    this.contactName = contactName;
    this.contactView = contactView;
    this.microActions = microActions;
    this.nestedScrollView = nestedScrollView;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, not by the inflater, so the returned view is bound the same way
    // whether or not it ends up in parent.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.contactDescription;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactView;
      CustomContact contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.microActions;
      CustomMicroActions microActions = ViewBindings.findChildViewById(rootView, id);
      if (microActions == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The declared local type sets the expected class. A view with this ID that is not a
      // NestedScrollView throws ClassCastException rather than breaking out of the block.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      return new FragmentContactDetailBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          contactDescription, contactName, contactView, microActions, nestedScrollView,
          tutorialImage);
    }
    // Converts the ID left by the failing step into a name; for example, after the break at
    // tutorialImage the message ends with id/tutorialImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the dialog_fragment_contact_detail layout, whose root is a MaterialCardView.
 * The card holds an inner ConstraintLayout, name and address TextViews and a CustomMicroActions
 * view. bind resolves the container, address and name by id, then takes the root itself as
 * mainCardView, then resolves microActions. The first missing id ends the lookup with a
 * NullPointerException naming it. mainCardView and getRoot return the same card.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CustomMicroActions;

public final class DialogFragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cardViewInnerContainer;

  @NonNull
  public final TextView contactAddress;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final MaterialCardView mainCardView;

  /**
   * Found by id as the CustomMicroActions view itself, not wrapped in a nested binding.
   */
  @NonNull
  public final CustomMicroActions microActions;

  private DialogFragmentContactDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardViewInnerContainer, @NonNull TextView contactAddress,
      @NonNull TextView contactName, @NonNull MaterialCardView mainCardView,
      @NonNull CustomMicroActions microActions) {
    this.rootView = rootView;
    this.cardViewInnerContainer = cardViewInnerContainer;
    this.contactAddress = contactAddress;
    this.contactName = contactName;
    this.mainCardView = mainCardView;
    this.microActions = microActions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent only supplies layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the id just tried, so the exception names the first missing view in
    // lookup order.
    missingId: {
      id = R.id.cardViewInnerContainer;
      ConstraintLayout cardViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewInnerContainer == null) {
        break missingId;
      }

      id = R.id.contactAddress;
      TextView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      // Not an id lookup: the root is cast here, between the lookups. A root that is not a
      // MaterialCardView throws ClassCastException only after the first three ids were found, and
      // before microActions is checked.
      MaterialCardView mainCardView = (MaterialCardView) rootView;

      id = R.id.microActions;
      CustomMicroActions microActions = ViewBindings.findChildViewById(rootView, id);
      if (microActions == null) {
        break missingId;
      }

      return new DialogFragmentContactDetailBinding((MaterialCardView) rootView,
          cardViewInnerContainer, contactAddress, contactName, mainCardView, microActions);
    }
    // getResourceName gives the full name, for example one ending in id/microActions when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

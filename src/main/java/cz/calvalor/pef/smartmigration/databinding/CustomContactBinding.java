/*
 * Binds a contact card layout with a name, profile image, clear button, item container and five
 * included sub-layouts, each wrapped in its own ContactItemBinding. bind walks the nine children
 * in a fixed order, binding each included view right after finding it. It stops at the first
 * missing id with a NullPointerException naming that id.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class CustomContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five ContactItemBinding fields hold the nested binding objects built in bind, not the
   * included views themselves.
   */
  @NonNull
  public final ContactItemBinding address;

  @NonNull
  public final ContactItemBinding call;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ContactItemBinding email;

  @NonNull
  public final ContactItemBinding facebook;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ContactItemBinding web;

  private CustomContactBinding(@NonNull LinearLayout rootView, @NonNull ContactItemBinding address,
      @NonNull ContactItemBinding call, @NonNull ImageButton clearButton,
      @NonNull TextView contactName, @NonNull ContactItemBinding email,
      @NonNull ContactItemBinding facebook, @NonNull LinearLayout itemsContainer,
      @NonNull ImageView profileImage, @NonNull ContactItemBinding web) {
    this.rootView = rootView;
    this.address = address;
    this.call = call;
    this.clearButton = clearButton;
    this.contactName = contactName;
    this.email = email;
    this.facebook = facebook;
    this.itemsContainer = itemsContainer;
    this.profileImage = profileImage;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      // The included view is fetched as a plain View because only its presence is checked here.
      // ContactItemBinding.bind then treats it as its own root.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // Each nested bind runs right after its lookup. Anything it throws for the address item is
      // therefore raised before call, clearButton or any later child is looked up.
      ContactItemBinding binding_address = ContactItemBinding.bind(address);

      id = R.id.call;
      View call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }
      ContactItemBinding binding_call = ContactItemBinding.bind(call);

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.email;
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      ContactItemBinding binding_email = ContactItemBinding.bind(email);

      id = R.id.facebook;
      View facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }
      ContactItemBinding binding_facebook = ContactItemBinding.bind(facebook);

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.web;
      View web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }
      ContactItemBinding binding_web = ContactItemBinding.bind(web);

      // The nested bindings, not the raw included views, go to the constructor. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new CustomContactBinding((LinearLayout) rootView, binding_address, binding_call,
          clearButton, contactName, binding_email, binding_facebook, itemsContainer, profileImage,
          binding_web);
    }
    // If facebook is the missing view, address, call, clearButton, contactName and email have all
    // been found, and id is R.id.facebook. The message then reads the fixed prefix followed by
    // that id's resource name in package:id/facebook form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

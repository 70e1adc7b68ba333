/*
 * Inflates or wraps the custom_micro_actions layout, whose FlexboxLayout root holds five item
 * views, each wrapped in its own MicroActionBinding. bind finds the items by id in the order call,
 * directions, email, facebook, web. It builds each nested binding right after finding that item,
 * so by the time it returns, every item and its inner views are resolved. The first missing id
 * stops the lookup and is reported in a NullPointerException.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import cz.calvalor.pef.smartmigration.R;

public final class CustomMicroActionsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final MicroActionBinding call;

  @NonNull
  public final MicroActionBinding directions;

  @NonNull
  public final MicroActionBinding email;

  @NonNull
  public final MicroActionBinding facebook;

  @NonNull
  public final MicroActionBinding web;

  private CustomMicroActionsBinding(@NonNull FlexboxLayout rootView,
      @NonNull MicroActionBinding call, @NonNull MicroActionBinding directions,
      @NonNull MicroActionBinding email, @NonNull MicroActionBinding facebook,
      @NonNull MicroActionBinding web) {
    this.rootView = rootView;
    this.call = call;
    this.directions = directions;
    this.email = email;
    this.facebook = facebook;
    this.web = web;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMicroActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMicroActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view separately keeps bind working
    // on the layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_micro_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMicroActionsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the missing item for the message
    // below.
    missingId: {
      id = R.id.call;
      View call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. Anything MicroActionBinding.bind
      // throws for a malformed item leaves this method, and the remaining ids are never checked.
      MicroActionBinding binding_call = MicroActionBinding.bind(call);

      id = R.id.directions;
      View directions = ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }
      MicroActionBinding binding_directions = MicroActionBinding.bind(directions);

      id = R.id.email;
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      MicroActionBinding binding_email = MicroActionBinding.bind(email);

      id = R.id.facebook;
      View facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }
      MicroActionBinding binding_facebook = MicroActionBinding.bind(facebook);

      id = R.id.web;
      View web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }
      MicroActionBinding binding_web = MicroActionBinding.bind(web);

      // Throws ClassCastException if rootView is not a FlexboxLayout.
      return new CustomMicroActionsBinding((FlexboxLayout) rootView, binding_call,
          binding_directions, binding_email, binding_facebook, binding_web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

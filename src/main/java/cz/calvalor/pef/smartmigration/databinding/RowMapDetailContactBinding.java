/*
 * Binds row_map_detail_contact, whose root is itself a CustomContact, so no child lookup is made.
 * getRoot and contactView both return that same root object. Unlike the other rows, bind never
 * reports a missing id.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CustomContact;

public final class RowMapDetailContactBinding implements ViewBinding {
  @NonNull
  private final CustomContact rootView;

  @NonNull
  public final CustomContact contactView;

  private RowMapDetailContactBinding(@NonNull CustomContact rootView,
      @NonNull CustomContact contactView) {
    this.rootView = rootView;
    this.contactView = contactView;
  }

  @Override
  @NonNull
  public CustomContact getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMapDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMapDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching happens through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_map_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMapDetailContactBinding bind(@NonNull View rootView) {
    // The explicit check throws NullPointerException with the message "rootView". The annotation
    // alone does not stop a caller from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a CustomContact.
    CustomContact contactView = (CustomContact) rootView;

    return new RowMapDetailContactBinding((CustomContact) rootView, contactView);
  }
}

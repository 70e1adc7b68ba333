/*
 * Binds the row_chat_contact layout, a MaterialCardView root wrapping one CustomContact view. The
 * inflate methods build the tree and finish in bind. bind finds the contact view by id, casts the
 * root, and returns the binding. If the view is absent, it throws a NullPointerException naming
 * that id.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CustomContact;

public final class RowChatContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CustomContact contactView;

  private RowChatContactBinding(@NonNull MaterialCardView rootView,
      @NonNull CustomContact contactView) {
    this.rootView = rootView;
    this.contactView = contactView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. addView below attaches it, and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.row_chat_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.contactView;
      // The lookup's result is assigned straight to CustomContact, so a view with this id of
      // another type fails with ClassCastException rather than the missing-id error.
      CustomContact contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      return new RowChatContactBinding((MaterialCardView) rootView, contactView);
    }
    // With a single lookup, id here is always R.id.contactView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds row_todo_contact, whose root view is itself a CustomContact and has no children looked up.
 * The binding exposes that single view both as its root and as contactView.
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

public final class RowTodoContactBinding implements ViewBinding {
  @NonNull
  private final CustomContact rootView;

  @NonNull
  public final CustomContact contactView;

  private RowTodoContactBinding(@NonNull CustomContact rootView,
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
  public static RowTodoContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTodoContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_todo_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTodoContactBinding bind(@NonNull View rootView) {
    // Guards against a null view despite the annotation and throws a NullPointerException named
    // rootView. Without this check, the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is needed. A root of any other class fails here with a ClassCastException.
    CustomContact contactView = (CustomContact) rootView;

    return new RowTodoContactBinding((CustomContact) rootView, contactView);
  }
}

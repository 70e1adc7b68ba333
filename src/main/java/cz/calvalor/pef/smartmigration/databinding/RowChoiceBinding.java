/*
 * Binds the row_choice layout, a LinearLayout root holding an ImageView and a TextView, to typed
 * fields. Callers either inflate a fresh row, optionally attaching it to a parent, or pass an
 * already inflated root to bind. Both paths end in bind, which finds each child by id and fails on
 * the first one that is absent.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final TextView text;

  private RowChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView choice,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.choice = choice;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the layout
    // parameters, and attaching happens only below. A true attachToParent with a null parent
    // therefore throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.row_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChoiceBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves the
    // failing id for the error path. Choice is checked before text, so a row missing both reports
    // only choice.
    missingId: {
      id = R.id.choice;
      ImageView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new RowChoiceBinding((LinearLayout) rootView, choice, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

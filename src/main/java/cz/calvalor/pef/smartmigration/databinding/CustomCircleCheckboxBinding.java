/*
 * Binds a circular checkbox layout whose ConstraintLayout root holds a RelativeLayout, a CardView
 * and an ImageView. They are exposed as checkboxEmpty, checkboxFull and circleCheckbox. bind
 * requires all three children and reports the first one missing.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class CustomCircleCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout checkboxEmpty;

  @NonNull
  public final CardView checkboxFull;

  @NonNull
  public final ImageView circleCheckbox;

  private CustomCircleCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout checkboxEmpty, @NonNull CardView checkboxFull,
      @NonNull ImageView circleCheckbox) {
    this.rootView = rootView;
    this.checkboxEmpty = checkboxEmpty;
    this.checkboxFull = checkboxFull;
    this.circleCheckbox = circleCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps bind working on the layout's own root. Any attach
    // is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_circle_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCircleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order checkboxEmpty, checkboxFull, circleCheckbox, and each one
      // overwrites id before searching. If only checkboxFull is absent, the first lookup succeeds,
      // the second breaks with id set to R.id.checkboxFull, and circleCheckbox is never searched.
      id = R.id.checkboxEmpty;
      RelativeLayout checkboxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmpty == null) {
        break missingId;
      }

      id = R.id.checkboxFull;
      CardView checkboxFull = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFull == null) {
        break missingId;
      }

      id = R.id.circleCheckbox;
      ImageView circleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (circleCheckbox == null) {
        break missingId;
      }

      return new CustomCircleCheckboxBinding((ConstraintLayout) rootView, checkboxEmpty,
          checkboxFull, circleCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

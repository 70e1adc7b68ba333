/*
 * Gives typed access to a card-shaped button layout: the root MaterialCardView and the TextView
 * inside it. The binding is obtained either by inflating the layout or by binding an existing
 * view.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;

public final class CustomButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView text;

  private CustomButtonBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, not a looked-up child, so cardView and getRoot() refer to the
      // same view. This cast runs before id is assigned, so a wrong root type surfaces as a
      // ClassCastException and not through the missing-id path.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.text;
      // text is the only required child. If it is absent, id is left as R.id.text, and the
      // NullPointerException below names that id.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomButtonBinding((MaterialCardView) rootView, cardView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

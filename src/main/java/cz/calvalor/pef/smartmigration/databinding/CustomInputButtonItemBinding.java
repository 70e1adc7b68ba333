/*
 * Inflates or wraps the custom_input_button_item layout and holds typed references to seven of its
 * views under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each id
 * in a fixed order. It either builds an instance holding every view or throws, naming the first id
 * it could not find. The fields are final and set once in the private constructor, so an instance
 * exists only when all seven views were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import cz.calvalor.pef.smartmigration.R;

public final class CustomInputButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView textView;

  private CustomInputButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageButton clearButton,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull ImageView image, @NonNull LinearLayout textContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.clearButton = clearButton;
    this.contentContainer = contentContainer;
    this.header = header;
    this.image = image;
    this.textContainer = textContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to take the root's layout params from and nothing
    // to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. The parent still supplies layout
    // params, and bind always receives the layout root rather than the parent. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.custom_input_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // exception below names the first missing view. Later ids are not checked.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new CustomInputButtonItemBinding((ConstraintLayout) rootView, button, clearButton,
          contentContainer, header, image, textContainer, textView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // clearButton is reported with a name ending in id/clearButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the custom_text_input_layout layout and holds typed references to eight of its
 * views under a ConstraintLayout root. It has the same button, clear button, header, image and
 * containers as the input-button item, plus a TextInputLayout and its TextInputEditText. Both
 * inflate overloads end in bind, which resolves the ids in a fixed order. bind returns an instance
 * only when all are present; otherwise it throws, naming the first one missing.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.calvalor.pef.smartmigration.R;

public final class CustomTextInputLayoutBinding implements ViewBinding {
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
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private CustomTextInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageButton clearButton,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull ImageView image, @NonNull LinearLayout textContainer,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.clearButton = clearButton;
    this.contentContainer = contentContainer;
    this.header = header;
    this.image = image;
    this.textContainer = textContainer;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to take the root's layout params from and nothing
    // to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. The parent still supplies layout
    // params, and bind always gets the layout root. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.custom_text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id just tried, so the exception below names the first
    // missing view. Ids after it are not looked up.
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

      // The edit text and its TextInputLayout are each found separately by id from rootView. Both
      // must carry these ids below the root, but how they nest is not checked here.
      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after every child
      // was found.
      return new CustomTextInputLayoutBinding((ConstraintLayout) rootView, button, clearButton,
          contentContainer, header, image, textContainer, textInputEditText, textInputLayout);
    }
    // getResourceName gives the full package:type/entry name. A missing textInputLayout is
    // reported with a name ending in id/textInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the chat button layout, a MaterialCardView root with one TextView inside
 * it. Both inflate overloads end in bind, which checks for that single child.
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

public final class CustomChatButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final TextView buttonText;

  private CustomChatButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView buttonCard, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only, and the optional attach happens afterwards.
    // When attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.custom_chat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonCard is the root cast to MaterialCardView, not a search result, so it and getRoot()
      // are the same object. A root of any other type throws ClassCastException before any id is
      // checked.
      MaterialCardView buttonCard = (MaterialCardView) rootView;

      id = R.id.buttonText;
      // buttonText is the one lookup that can fail. On failure, id is left as R.id.buttonText, and
      // the message names that id's resource name.
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new CustomChatButtonBinding((MaterialCardView) rootView, buttonCard, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

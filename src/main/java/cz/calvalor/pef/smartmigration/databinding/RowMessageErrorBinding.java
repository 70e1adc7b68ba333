/*
 * Binds row_message_error, a LinearLayout root holding an error image, an indentation view, a
 * material card, the message text and the container around it. inflate builds the row from the
 * layout and, when asked, adds it to the given parent. bind then looks up the five children by id,
 * in field order, and throws a NullPointerException naming the first that is absent. The returned
 * object holds only the view references it was built with.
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

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;

public final class RowMessageErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final View firstItemIndentation;

  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout messageTextContainer;

  private RowMessageErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImage,
      @NonNull View firstItemIndentation, @NonNull MaterialCardView messageCard,
      @NonNull TextView messageText, @NonNull LinearLayout messageTextContainer) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.firstItemIndentation = firstItemIndentation;
    this.messageCard = messageCard;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false whatever the caller asks, so a given parent only shapes
    // layout parameters. Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_message_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageErrorBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The order is errorImage, firstItemIndentation, messageCard, messageText,
    // messageTextContainer. A layout lacking both messageCard and messageText reports messageCard,
    // because the block is left at the first null.
    missingId: {
      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.firstItemIndentation;
      View firstItemIndentation = ViewBindings.findChildViewById(rootView, id);
      if (firstItemIndentation == null) {
        break missingId;
      }

      id = R.id.messageCard;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextContainer;
      // findChildViewById searches each child of the root and that child's subtree, not the root
      // itself. A container nested inside the card is still found.
      LinearLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException only after all five
      // lookups have succeeded.
      return new RowMessageErrorBinding((LinearLayout) rootView, errorImage,
          firstItemIndentation, messageCard, messageText, messageTextContainer);
    }
    // The message joins the fixed prefix with the full resource name, for example "Missing
    // required view with ID: package:id/messageText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

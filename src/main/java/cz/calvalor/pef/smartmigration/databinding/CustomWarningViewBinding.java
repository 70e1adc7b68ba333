/*
 * Inflates or wraps the custom_warning_view layout and holds typed references to its image, header
 * container, title and text under a ConstraintLayout root. Both inflate paths end in bind. bind
 * resolves the four ids in order and either builds an instance or throws, naming the first id it
 * could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class CustomWarningViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found by id from the root like the other views. The binding does not check whether the title
   * or image sit inside this container.
   */
  @NonNull
  public final LinearLayout warningHeaderContainer;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView warningTitle;

  private CustomWarningViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout warningHeaderContainer, @NonNull TextView warningText,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.image = image;
    this.warningHeaderContainer = warningHeaderContainer;
    this.warningText = warningText;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWarningViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent only supplies layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_warning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWarningViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the id just tried. If warningText is missing, the lookup stops there
    // and warningTitle is never checked.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.warningHeaderContainer;
      LinearLayout warningHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningHeaderContainer == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CustomWarningViewBinding((ConstraintLayout) rootView, image,
          warningHeaderContainer, warningText, warningTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds row_tutorial_error_part, whose root MaterialCardView is exposed again as materialCardView,
 * together with a report image, a report title and the sendButton image button. bind casts the
 * root first and then finds the three children in order. It throws a NullPointerException with the
 * resource name of the first child it cannot find.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;

public final class RowTutorialErrorPartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as the private rootView field and as the value getRoot returns.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView reportImage;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final AppCompatImageButton sendButton;

  private RowTutorialErrorPartBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView reportImage,
      @NonNull TextView reportTitle, @NonNull AppCompatImageButton sendButton) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.reportImage = reportImage;
    this.reportTitle = reportTitle;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialErrorPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutorialErrorPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false and adding the view afterwards keeps root
    // pointing at the card rather than at parent.
    View root = inflater.inflate(R.layout.row_tutorial_error_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialErrorPartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException even if all children are present.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.reportImage;
      ImageView reportImage = ViewBindings.findChildViewById(rootView, id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, id still holds R.id.sendButton and the exception
      // names that view.
      id = R.id.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new RowTutorialErrorPartBinding((MaterialCardView) rootView, materialCardView,
          reportImage, reportTitle, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

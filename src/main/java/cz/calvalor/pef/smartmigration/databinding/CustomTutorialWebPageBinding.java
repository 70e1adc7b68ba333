/*
 * Inflates or wraps the custom_tutorial_web_page layout and keeps its ConstraintLayout root plus
 * an image and a title TextView. Unlike the other fields, container is not found by id. It is the
 * root itself, so container and getRoot return the same object.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class CustomTutorialWebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView webTitle;

  private CustomTutorialWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTutorialWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTutorialWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params before the manual add. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_tutorial_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTutorialWebPageBinding bind(@NonNull View rootView) {
    // This cast runs before any id lookup. A root of another type throws ClassCastException before
    // a missing child could be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id keeps the last id tried. Only image and webTitle can be reported missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.webTitle;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      return new CustomTutorialWebPageBinding((ConstraintLayout) rootView, container, image,
          webTitle);
    }
    // Builds the message from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Binding for common_list_placeholder, the image and text that ListPlaceholder inflates into
 * itself.
 */
public final class CommonListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeholderIV;

  @NonNull
  public final TextView placeholderTV;

  private CommonListPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView placeholderIV, @NonNull TextView placeholderTV) {
    this.rootView = rootView;
    this.placeholderIV = placeholderIV;
    this.placeholderTV = placeholderTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.common_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.placeholderIV;
      ImageView placeholderIV = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIV == null) {
        break missingId;
      }

      id = R.id.placeholderTV;
      TextView placeholderTV = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CommonListPlaceholderBinding((LinearLayout) rootView, placeholderIV,
          placeholderTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

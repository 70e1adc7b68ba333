/*
 * Binds map_marker_icon_large, a RelativeLayout root holding a CardView, a letter TextView and a
 * background ImageView, the same ids and field types as the smaller marker binding in this
 * package. The inflate methods build the tree from this layout and hand it to bind. bind requires
 * all three views, in the order card, letter, background. It throws a NullPointerException naming
 * the first one that is missing.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class MapMarkerIconLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView letterText;

  @NonNull
  public final ImageView markerBackground;

  private MapMarkerIconLargeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView letterText, @NonNull ImageView markerBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.letterText = letterText;
    this.markerBackground = markerBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerIconLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerIconLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params during inflation; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_icon_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerIconLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.letterText;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      // The id uses the spelling marker_background while the field is named markerBackground.
      id = R.id.marker_background;
      ImageView markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      return new MapMarkerIconLargeBinding((RelativeLayout) rootView, cardView, letterText,
          markerBackground);
    }
    // Reached only after a break, with id holding the failing lookup; for example, it is
    // R.id.cardView if the very first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

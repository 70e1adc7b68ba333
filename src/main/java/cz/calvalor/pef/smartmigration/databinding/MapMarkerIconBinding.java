/*
 * Binds the map_marker_icon layout, a RelativeLayout root holding a CardView, a letter TextView
 * and a background ImageView. The inflate methods create the tree and defer to bind. bind checks
 * the three ids in the order card, letter, background, then builds the instance. The first id that
 * resolves to null stops binding and is named in a NullPointerException.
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

public final class MapMarkerIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView letterText;

  @NonNull
  public final ImageView markerBackground;

  private MapMarkerIconBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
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
  public static MapMarkerIconBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below attaches it, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.map_marker_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerIconBinding bind(@NonNull View rootView) {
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

      // This layout id is spelled marker_background while the field is markerBackground, so
      // renaming the id means editing this lookup.
      id = R.id.marker_background;
      ImageView markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      return new MapMarkerIconBinding((RelativeLayout) rootView, cardView, letterText,
          markerBackground);
    }
    // For example, a missing letterText leaves id at R.id.letterText, because the card lookup
    // succeeded just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

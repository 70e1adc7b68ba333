/*
 * Wraps the row_tag_main layout, whose root is a CardView, and exposes that root a second time as
 * tagCard along with its tagName text view. Both inflate overloads build the view tree and hand it
 * to bind, which can also be called on a view inflated elsewhere. bind resolves the one required
 * child and throws when it is absent.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowTagMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView tagCard;

  @NonNull
  public final TextView tagName;

  private RowTagMainBinding(@NonNull CardView rootView, @NonNull CardView tagCard,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagCard = tagCard;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTagMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the new root matching layout parameters. Attaching happens
    // separately, so bind always receives the row root and not the parent.
    View root = inflater.inflate(R.layout.row_tag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as tagCard, so a root of any other type fails here with a
      // ClassCastException before any lookup runs.
      CardView tagCard = (CardView) rootView;

      id = cz.jmk.smartmigration.southmoravia.R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new RowTagMainBinding((CardView) rootView, tagCard, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

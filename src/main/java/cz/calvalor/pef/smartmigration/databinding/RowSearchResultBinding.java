/*
 * Binds row_search_result, a ConstraintLayout root with a divider view and a name TextView.
 * inflate builds the row and may attach it, and bind looks up divider and then name by id. bind
 * throws a NullPointerException naming the first view it cannot find.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  private RowSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only shapes layout parameters. A true
    // attachToParent adds the row with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The name id is read from cz.jmk.smartmigration.southmoravia.R, not from the R that
      // supplies divider. The lookup matches only a view carrying that class's integer.
      id = cz.jmk.smartmigration.southmoravia.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeeded.
      return new RowSearchResultBinding((ConstraintLayout) rootView, divider, name);
    }
    // If name is missing, its id from the other R class is resolved here. getResourceName throws
    // Resources.NotFoundException if these resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

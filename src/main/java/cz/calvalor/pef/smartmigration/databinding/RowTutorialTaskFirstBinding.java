/*
 * Binds the first task row of the tutorial: row_tutorial_task_first is inflated, and seven
 * required children of its root ConstraintLayout are resolved by id and held in public final
 * fields. The field set matches RowTutorialTaskAnyBinding but is bound to a different layout. Each
 * inflate overload funnels into bind, the only route to the private constructor. A child absent
 * from the tree stops bind at once with a NullPointerException naming that child's resource id.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowTutorialTaskFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView circle;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button showMoreContacts;

  @NonNull
  public final View verticalLine;

  /**
   * Private; bind has already checked every argument for null, and each is stored as is.
   */
  private RowTutorialTaskFirstBinding(@NonNull ConstraintLayout rootView, @NonNull CardView circle,
      @NonNull TextView circleText, @NonNull RecyclerView contactsRecyclerView,
      @NonNull TextView description, @NonNull TextView name, @NonNull Button showMoreContacts,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.circle = circle;
    this.circleText = circleText;
    this.contactsRecyclerView = contactsRecyclerView;
    this.description = description;
    this.name = name;
    this.showMoreContacts = showMoreContacts;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialTaskFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is required and receives the row through addView; with false,
   * parent may be null and, if given, is used only for layout params.
   */
  @NonNull
  public static RowTutorialTaskFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_tutorial_task_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialTaskFirstBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run circle, circleText, contactsRecyclerView, description, name, showMoreContacts,
    // verticalLine; the first null one breaks out with id pointing at it, so a tree missing both
    // description and verticalLine reports only description.
    missingId: {
      id = R.id.circle;
      CardView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circleText;
      TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Taken from cz.jmk.smartmigration.southmoravia.R rather than this package's R class.
      id = cz.jmk.smartmigration.southmoravia.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.showMoreContacts;
      Button showMoreContacts = ViewBindings.findChildViewById(rootView, id);
      if (showMoreContacts == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new RowTutorialTaskFirstBinding((ConstraintLayout) rootView, circle, circleText,
          contactsRecyclerView, description, name, showMoreContacts, verticalLine);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

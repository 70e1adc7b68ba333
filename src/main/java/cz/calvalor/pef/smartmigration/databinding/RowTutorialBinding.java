/*
 * Binds row_tutorial, a ConstraintLayout root with five required descendants: name and text views,
 * a divider view, a LinearLayout content container and a RecyclerView for tags. inflate builds the
 * tree and passes its root to bind. bind resolves the children in order and either returns the
 * binding or reports the first missing one by resource name.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so it may be any kind of view in the layout; bind checks only that it is
   * present.
   */
  @NonNull
  public final View taskListDivider;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout tutorialContentContainer;

  @NonNull
  public final RecyclerView tutorialTagsRecyclerView;

  private RowTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull View taskListDivider, @NonNull TextView text,
      @NonNull LinearLayout tutorialContentContainer,
      @NonNull RecyclerView tutorialTagsRecyclerView) {
    this.rootView = rootView;
    this.name = name;
    this.taskListDivider = taskListDivider;
    this.text = text;
    this.tutorialContentContainer = tutorialContentContainer;
    this.tutorialTagsRecyclerView = tutorialTagsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the layout parameters. When attachment is requested it
    // happens through addView, so bind still gets the row root.
    View root = inflater.inflate(R.layout.row_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      // The ids for name and tutorialTagsRecyclerView come from
      // cz.jmk.smartmigration.southmoravia.R. Each lookup
      // succeeds only if that constant equals the id row_tutorial assigns.
      id = cz.jmk.smartmigration.southmoravia.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Lookups of ids from this package's R alternate with ids from the other package. The order
      // only decides which view is reported when several are absent.
      id = R.id.taskListDivider;
      View taskListDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskListDivider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tutorialContentContainer;
      LinearLayout tutorialContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContentContainer == null) {
        break missingId;
      }

      id = cz.jmk.smartmigration.southmoravia.R.id.tutorialTagsRecyclerView;
      RecyclerView tutorialTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTagsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast of the root throws a
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowTutorialBinding((ConstraintLayout) rootView, name, taskListDivider, text,
          tutorialContentContainer, tutorialTagsRecyclerView);
    }
    // Builds the message from the id's resource name, for example one ending in id/text when the
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

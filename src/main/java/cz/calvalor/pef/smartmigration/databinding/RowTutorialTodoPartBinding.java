package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.BasicButton;

public final class RowTutorialTodoPartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set by bind to the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final BasicButton saveTasks;

  @NonNull
  public final View tasksDivider;

  @NonNull
  public final TextView tasksHint;

  @NonNull
  public final RecyclerView tasksRecyclerView;

  @NonNull
  public final TextView tasksTitle;

  private RowTutorialTodoPartBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView materialCardView, @NonNull BasicButton saveTasks,
      @NonNull View tasksDivider, @NonNull TextView tasksHint,
      @NonNull RecyclerView tasksRecyclerView, @NonNull TextView tasksTitle) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.saveTasks = saveTasks;
    this.tasksDivider = tasksDivider;
    this.tasksHint = tasksHint;
    this.tasksRecyclerView = tasksRecyclerView;
    this.tasksTitle = tasksTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialTodoPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutorialTodoPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes layout params here; if attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.row_tutorial_todo_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialTodoPartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before any child is checked.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      // From here, a null lookup breaks out with id naming the missing view; if saveTasks and
      // tasksDivider exist but tasksHint does not, the message names tasksHint.
      id = R.id.saveTasks;
      BasicButton saveTasks = ViewBindings.findChildViewById(rootView, id);
      if (saveTasks == null) {
        break missingId;
      }

      id = R.id.tasksDivider;
      View tasksDivider = ViewBindings.findChildViewById(rootView, id);
      if (tasksDivider == null) {
        break missingId;
      }

      id = R.id.tasksHint;
      TextView tasksHint = ViewBindings.findChildViewById(rootView, id);
      if (tasksHint == null) {
        break missingId;
      }

      id = R.id.tasksRecyclerView;
      RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecyclerView == null) {
        break missingId;
      }

      id = R.id.tasksTitle;
      TextView tasksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tasksTitle == null) {
        break missingId;
      }

      return new RowTutorialTodoPartBinding((MaterialCardView) rootView, materialCardView, saveTasks,
          tasksDivider, tasksHint, tasksRecyclerView, tasksTitle);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

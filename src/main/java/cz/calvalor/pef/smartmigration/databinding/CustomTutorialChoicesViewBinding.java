/*
 * Inflates or wraps the custom_tutorial_choices_view layout and holds typed references to its
 * RecyclerView, follow-up TextView and ImageView under a ConstraintLayout root. Both inflate paths
 * end in bind. bind looks up the three ids in order and returns an instance only when all exist;
 * otherwise it throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class CustomTutorialChoicesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is bound here. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView choicesRecyclerView;

  @NonNull
  public final TextView followupQuestion;

  @NonNull
  public final ImageView image;

  private CustomTutorialChoicesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView choicesRecyclerView, @NonNull TextView followupQuestion,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.choicesRecyclerView = choicesRecyclerView;
    this.followupQuestion = followupQuestion;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTutorialChoicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTutorialChoicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params before the manual add. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_tutorial_choices_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTutorialChoicesViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports exactly that view. For example, a missing
    // followupQuestion stops the lookup before image is checked.
    missingId: {
      id = R.id.choicesRecyclerView;
      RecyclerView choicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.followupQuestion;
      TextView followupQuestion = ViewBindings.findChildViewById(rootView, id);
      if (followupQuestion == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CustomTutorialChoicesViewBinding((ConstraintLayout) rootView, choicesRecyclerView,
          followupQuestion, image);
    }
    // Reports the full resource name of the missing id, such as a name ending in
    // id/choicesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

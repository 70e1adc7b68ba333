/*
 * Holds direct references to the views of the dialog_fragment_more_buttons layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by ID, then calls the private constructor. The fields are final, so they
 * stay fixed for the binding's life. When a required child is absent, bind throws instead of
 * returning a partial binding.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import cz.calvalor.pef.smartmigration.R;

public final class DialogFragmentMoreButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout buttonsContainer;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Same object as rootView: bind fills it with the root itself, cast to LinearLayout, not with a
   * looked-up child.
   */
  @NonNull
  public final LinearLayout nestedScrollView;

  private DialogFragmentMoreButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout buttonsContainer, @NonNull ImageButton clearButton,
      @NonNull LinearLayout nestedScrollView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.clearButton = clearButton;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMoreButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMoreButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. When
    // attaching is requested, the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_more_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMoreButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the first absent view in lookup
    // order, for example R.id.clearButton when only that view is absent.
    missingId: {
      id = R.id.buttonsContainer;
      FlexboxLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      LinearLayout nestedScrollView = (LinearLayout) rootView;

      return new DialogFragmentMoreButtonsBinding((LinearLayout) rootView, buttonsContainer,
          clearButton, nestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

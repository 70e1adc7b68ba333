/*
 * Binds one tutorial row card: the row_tutorial_next_part layout is inflated, then its eight
 * required child views are found by id and held, together with the root card, in public final
 * fields, so callers never repeat the lookups. Both inflate overloads end in bind, which is the
 * one path that searches the tree and calls the private constructor. The lookups run in a fixed
 * order and stop at the first id that is absent, which is reported as a NullPointerException
 * carrying that id's resource name.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.HelpView;
import cz.calvalor.pef.smartmigration.custom_views.TutorialChoicesView;
import cz.calvalor.pef.smartmigration.custom_views.TutorialSourceView;
import cz.calvalor.pef.smartmigration.custom_views.WarningView;

public final class RowTutorialNextPartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TutorialChoicesView choices;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final HelpView help;

  /**
   * Filled by bind with the root view itself rather than a looked-up child, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TutorialSourceView placeWeb;

  @NonNull
  public final Button showMoreContacts;

  @NonNull
  public final TextView tutorialName;

  @NonNull
  public final TextView tutorialText;

  @NonNull
  public final WarningView warning;

  private RowTutorialNextPartBinding(@NonNull MaterialCardView rootView,
      @NonNull TutorialChoicesView choices, @NonNull RecyclerView contactsRecyclerView,
      @NonNull HelpView help, @NonNull MaterialCardView materialCardView,
      @NonNull TutorialSourceView placeWeb, @NonNull Button showMoreContacts,
      @NonNull TextView tutorialName, @NonNull TextView tutorialText, @NonNull WarningView warning) {
    this.rootView = rootView;
    this.choices = choices;
    this.contactsRecyclerView = contactsRecyclerView;
    this.help = help;
    this.materialCardView = materialCardView;
    this.placeWeb = placeWeb;
    this.showMoreContacts = showMoreContacts;
    this.tutorialName = tutorialName;
    this.tutorialText = tutorialText;
    this.warning = warning;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialNextPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it; with
   * false, a null parent is allowed and the row is returned detached.
   */
  @NonNull
  public static RowTutorialNextPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout params;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.row_tutorial_next_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialNextPartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id being
    // searched. For example, if choices and contactsRecyclerView are found but help is not, id is
    // R.id.help when the break runs and the message names help.
    missingId: {
      id = R.id.choices;
      TutorialChoicesView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.help;
      HelpView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, or this cast throws ClassCastException; by then
      // choices, contactsRecyclerView and help have already been checked.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.placeWeb;
      TutorialSourceView placeWeb = ViewBindings.findChildViewById(rootView, id);
      if (placeWeb == null) {
        break missingId;
      }

      id = R.id.showMoreContacts;
      Button showMoreContacts = ViewBindings.findChildViewById(rootView, id);
      if (showMoreContacts == null) {
        break missingId;
      }

      id = R.id.tutorialName;
      TextView tutorialName = ViewBindings.findChildViewById(rootView, id);
      if (tutorialName == null) {
        break missingId;
      }

      id = R.id.tutorialText;
      TextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      id = R.id.warning;
      WarningView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      return new RowTutorialNextPartBinding((MaterialCardView) rootView, choices, contactsRecyclerView,
          help, materialCardView, placeWeb, showMoreContacts, tutorialName, tutorialText, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

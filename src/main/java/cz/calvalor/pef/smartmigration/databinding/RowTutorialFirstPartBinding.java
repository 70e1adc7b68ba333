/*
 * Binds row_tutorial_first_part, a MaterialCardView holding tutorialName and tutorialText views, a
 * last-update text, two RecyclerViews for contacts and tags, a showMoreContacts Button, and the
 * app's TutorialChoicesView, HelpView, TutorialSourceView and WarningView. inflate creates the
 * view tree and delegates to bind. bind checks each of the ten required descendants in
 * alphabetical order and throws on the first one missing. The root itself fills the
 * materialCardView field, so that field and getRoot return the same card.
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

public final class RowTutorialFirstPartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TutorialChoicesView choices;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final HelpView help;

  @NonNull
  public final TextView lastUpdateTV;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TutorialSourceView placeWeb;

  @NonNull
  public final Button showMoreContacts;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView tutorialName;

  @NonNull
  public final TextView tutorialText;

  @NonNull
  public final WarningView warning;

  /**
   * Callers cannot construct this directly. bind passes the views in the same order as the
   * parameters, giving the root twice: once as rootView and once as materialCardView.
   */
  private RowTutorialFirstPartBinding(@NonNull MaterialCardView rootView,
      @NonNull TutorialChoicesView choices, @NonNull RecyclerView contactsRecyclerView,
      @NonNull HelpView help, @NonNull TextView lastUpdateTV,
      @NonNull MaterialCardView materialCardView, @NonNull TutorialSourceView placeWeb,
      @NonNull Button showMoreContacts, @NonNull RecyclerView tagsRecyclerView,
      @NonNull TextView tutorialName, @NonNull TextView tutorialText, @NonNull WarningView warning) {
    this.rootView = rootView;
    this.choices = choices;
    this.contactsRecyclerView = contactsRecyclerView;
    this.help = help;
    this.lastUpdateTV = lastUpdateTV;
    this.materialCardView = materialCardView;
    this.placeWeb = placeWeb;
    this.showMoreContacts = showMoreContacts;
    this.tagsRecyclerView = tagsRecyclerView;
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
  public static RowTutorialFirstPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutorialFirstPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here too the parent is passed only for layout parameters. The addView below attaches the
    // card itself, so bind works on the card and not on parent.
    View root = inflater.inflate(R.layout.row_tutorial_first_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialFirstPartBinding bind(@NonNull View rootView) {
    // Updated before each of the ten lookups so the thrown message can name the one that failed.
    int id;
    missingId: {
      id = R.id.choices;
      // findChildViewById is generic, so a view that has the right id but another class fails with
      // a ClassCastException at this assignment instead of being reported as missing.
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

      id = R.id.lastUpdateTV;
      TextView lastUpdateTV = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTV == null) {
        break missingId;
      }

      // This step is not a lookup: the root is the card, so id is not changed and this step cannot
      // break out of the block.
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

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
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

      // Reached only after every lookup has succeeded. rootView is cast again because the
      // constructor parameter is typed MaterialCardView.
      return new RowTutorialFirstPartBinding((MaterialCardView) rootView, choices,
          contactsRecyclerView, help, lastUpdateTV, materialCardView, placeWeb, showMoreContacts,
          tagsRecyclerView, tutorialName, tutorialText, warning);
    }
    // For instance, a missing warning view leaves id at R.id.warning, and its resource name is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the contacts toolbar layout: a title, a switch card with
 * its icon, the toolbar and a clear button container. Either inflate overload inflates the layout
 * unattached and hands the root to bind, which looks up each child and returns a fully populated
 * instance or throws. Every public field is non-null once an instance exists, because the
 * constructor is private and bind only calls it after all lookups succeed. getRoot and
 * appBarLayout return the same view.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartmigration.R;

public final class ToolbarContactsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same view as rootView; bind supplies the root for both.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView innerToolbarTitle;

  @NonNull
  public final MaterialCardView switchButton;

  @NonNull
  public final ImageView switchButtonIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarClearButton;

  private ToolbarContactsBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView innerToolbarTitle,
      @NonNull MaterialCardView switchButton, @NonNull ImageView switchButtonIcon,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarClearButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.innerToolbarTitle = innerToolbarTitle;
    this.switchButton = switchButton;
    this.switchButtonIcon = switchButtonIcon;
    this.toolbar = toolbar;
    this.toolbarClearButton = toolbarClearButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is always the
    // layout's own top view; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.toolbar_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the view passed in is not an AppBarLayout.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Lookups search the root's children in field order, and each assigns id first so a miss
      // leaves id naming that view.
      id = R.id.innerToolbarTitle;
      TextView innerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.switchButton;
      MaterialCardView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchButtonIcon;
      ImageView switchButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonIcon == null) {
        break missingId;
      }

      // The toolbar id comes from a different resource class than the other ids, so the layout's
      // toolbar must carry that id.
      id = cz.jmk.smartmigration.southmoravia.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarClearButton;
      LinearLayout toolbarClearButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClearButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, which keeps every field non-null.
      return new ToolbarContactsBinding((AppBarLayout) rootView, appBarLayout, innerToolbarTitle,
          switchButton, switchButtonIcon, toolbar, toolbarClearButton);
    }
    // Example: with switchButton present but switchButtonIcon missing, id is R.id.switchButtonIcon
    // and the exception message reports its resource name, such as package:id/switchButtonIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row_contact layout, a ConstraintLayout root, to eight typed fields: address and name
 * text, content container, favourite image, divider, letter card and letter text. bind finds each
 * child by id in a fixed order and stops at the first one that is absent. It turns that id into
 * the resource name carried by a NullPointerException. The first, other and search contact row
 * bindings reuse this row. Each passes the view with id content here as the root, so their nested
 * fields are built by this bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactAddress;

  /**
   * Holds the same object as the private rootView, so callers reach the root through this public
   * field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout contactContent;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView favoriteIV;

  @NonNull
  public final View headerListDivider;

  @NonNull
  public final CardView letterContainer;

  @NonNull
  public final TextView letterText;

  private RowContactBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactAddress,
      @NonNull ConstraintLayout contactContent, @NonNull TextView contactName,
      @NonNull LinearLayout contentContainer, @NonNull ImageView favoriteIV,
      @NonNull View headerListDivider, @NonNull CardView letterContainer,
      @NonNull TextView letterText) {
    this.rootView = rootView;
    this.contactAddress = contactAddress;
    this.contactContent = contactContent;
    this.contactName = contactName;
    this.contentContainer = contentContainer;
    this.favoriteIV = favoriteIV;
    this.headerListDivider = headerListDivider;
    this.letterContainer = letterContainer;
    this.letterText = letterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes layout parameters. addView runs
    // only when attachToParent is true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Ids are checked in the order contactAddress, contactName, contentContainer, favoriteIV,
    // headerListDivider, letterContainer, letterText. If favoriteIV and letterText are both
    // absent, the message names favoriteIV only, because the lookup stops there.
    missingId: {
      id = R.id.contactAddress;
      TextView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      // No lookup happens here: contactContent is the root itself. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before contactName is searched.
      ConstraintLayout contactContent = (ConstraintLayout) rootView;

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.favoriteIV;
      ImageView favoriteIV = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIV == null) {
        break missingId;
      }

      id = R.id.headerListDivider;
      View headerListDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerListDivider == null) {
        break missingId;
      }

      id = R.id.letterContainer;
      CardView letterContainer = ViewBindings.findChildViewById(rootView, id);
      if (letterContainer == null) {
        break missingId;
      }

      id = R.id.letterText;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      return new RowContactBinding((ConstraintLayout) rootView, contactAddress, contactContent,
          contactName, contentContainer, favoriteIV, headerListDivider, letterContainer, letterText
          );
    }
    // getResourceName turns the int id into its full "package:type/entry" name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

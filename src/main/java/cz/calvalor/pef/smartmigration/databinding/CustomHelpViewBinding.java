/*
 * Binds an expandable help item whose ConstraintLayout root holds a header container, title,
 * arrow, image, help text and an ExpandableLayout from the net.cachapa library. Callers get the
 * views as typed final fields, either after inflating the layout or by binding an existing
 * hierarchy. bind requires all six children and fails on the first one it cannot find.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class CustomHelpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final RelativeLayout helpHeaderContainer;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView image;

  private CustomHelpViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ExpandableLayout expandableLayout, @NonNull RelativeLayout helpHeaderContainer,
      @NonNull TextView helpText, @NonNull TextView helpTitle, @NonNull ImageView image) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.expandableLayout = expandableLayout;
    this.helpHeaderContainer = helpHeaderContainer;
    this.helpText = helpText;
    this.helpTitle = helpTitle;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind always sees the layout root. When attachToParent is
    // true, the view is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHelpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow a fixed order, and each one overwrites id first. If helpText is absent,
      // arrow, expandableLayout and helpHeaderContainer are found, and the break leaves id as
      // R.id.helpText, which the exception message then names.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      // The generic result of findChildViewById takes its type from this variable. If the view
      // with this id is of another class, the assignment throws ClassCastException rather than the
      // missing-id NullPointerException.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.helpHeaderContainer;
      RelativeLayout helpHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpHeaderContainer == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.helpTitle;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new CustomHelpViewBinding((ConstraintLayout) rootView, arrow, expandableLayout,
          helpHeaderContainer, helpText, helpTitle, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the row_task layout, a ConstraintLayout root with twelve required descendants: header
 * containers and text, date and location blocks with their icons and texts, a CircleCheckbox, a
 * name text view and a LinearLayout container. bind looks the children up one by one in a fixed
 * order and keeps the id of the current lookup in a local, so the first missing view can be
 * reported by its resource name. Only when all twelve lookups succeed does it yield a binding, and
 * every public field of that binding is final and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CircleCheckbox;

public final class RowTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout innerHeaderContainer;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final CircleCheckbox markDoneCheckbox;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout taskDate;

  @NonNull
  public final ConstraintLayout taskLocation;

  @NonNull
  public final LinearLayout taskRowContainer;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   * The parameter order must match the argument order of the call at the end of bind.
   */
  private RowTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dateImage,
      @NonNull TextView dateText, @NonNull TextView header,
      @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout innerHeaderContainer, @NonNull ImageView locationImage,
      @NonNull TextView locationText, @NonNull CircleCheckbox markDoneCheckbox,
      @NonNull TextView name, @NonNull ConstraintLayout taskDate,
      @NonNull ConstraintLayout taskLocation, @NonNull LinearLayout taskRowContainer) {
    this.rootView = rootView;
    this.dateImage = dateImage;
    this.dateText = dateText;
    this.header = header;
    this.headerContainer = headerContainer;
    this.innerHeaderContainer = innerHeaderContainer;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.markDoneCheckbox = markDoneCheckbox;
    this.name = name;
    this.taskDate = taskDate;
    this.taskLocation = taskLocation;
    this.taskRowContainer = taskRowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent. Attachment is therefore left to
    // the explicit addView below, and bind receives the row root.
    View root = inflater.inflate(R.layout.row_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. After a break it still names the view that was not found,
    // and the exception message then uses it.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the remaining lookups and
    // the return, so control reaches the throw below. For example, if markDoneCheckbox is absent,
    // id still holds R.id.markDoneCheckbox and the message names that view.
    missingId: {
      id = R.id.dateImage;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.innerHeaderContainer;
      ConstraintLayout innerHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerHeaderContainer == null) {
        break missingId;
      }

      id = R.id.locationImage;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.markDoneCheckbox;
      CircleCheckbox markDoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (markDoneCheckbox == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from cz.jmk.smartmigration.southmoravia.R. The
      // view is found only if that constant equals the id row_task assigns to it.
      id = cz.jmk.smartmigration.southmoravia.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.taskDate;
      ConstraintLayout taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.taskLocation;
      ConstraintLayout taskLocation = ViewBindings.findChildViewById(rootView, id);
      if (taskLocation == null) {
        break missingId;
      }

      id = R.id.taskRowContainer;
      LinearLayout taskRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskRowContainer == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws a ClassCastException if the layout's root
      // has another type. By this point all twelve children have been found.
      return new RowTaskBinding((ConstraintLayout) rootView, dateImage, dateText, header,
          headerContainer, innerHeaderContainer, locationImage, locationText, markDoneCheckbox,
          name, taskDate, taskLocation, taskRowContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

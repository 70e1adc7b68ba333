/*
 * Wraps the content_add_task layout so callers reach its nine child views through final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout detached, add it to the
 * parent only when asked, then hand the root to bind. bind searches the root's descendants for
 * each id in turn. It either builds the binding with every view present or throws for the first id
 * it cannot find. The layout root has to be a FrameLayout.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.CustomInputButtonLayout;
import cz.calvalor.pef.smartmigration.custom_views.CustomTextInputLayout;

/**
 * Binding for content_add_task, the task form inside nestedScrollView.
 */
public final class ContentAddTaskBinding implements ViewBinding {
  /**
   * Not exposed as a field; it is reached only through getRoot, typed as FrameLayout because bind
   * casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomInputButtonLayout addContacts;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final CustomInputButtonLayout exportToGoogleCalendar;

  /**
   * Found among the root's descendants like the other views; it is not the root, which bind
   * requires to be a FrameLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomInputButtonLayout sourceTutorial;

  @NonNull
  public final CustomInputButtonLayout taskDate;

  @NonNull
  public final CustomTextInputLayout taskLocation;

  @NonNull
  public final CustomTextInputLayout taskName;

  @NonNull
  public final CustomTextInputLayout taskNote;

  /**
   * Private: bind is the only caller, and it calls this only after all nine lookups succeeded, so
   * none of the fields is null.
   */
  private ContentAddTaskBinding(@NonNull FrameLayout rootView,
      @NonNull CustomInputButtonLayout addContacts, @NonNull RecyclerView contactsRecyclerView,
      @NonNull CustomInputButtonLayout exportToGoogleCalendar,
      @NonNull NestedScrollView nestedScrollView, @NonNull CustomInputButtonLayout sourceTutorial,
      @NonNull CustomInputButtonLayout taskDate, @NonNull CustomTextInputLayout taskLocation,
      @NonNull CustomTextInputLayout taskName, @NonNull CustomTextInputLayout taskNote) {
    this.rootView = rootView;
    this.addContacts = addContacts;
    this.contactsRecyclerView = contactsRecyclerView;
    this.exportToGoogleCalendar = exportToGoogleCalendar;
    this.nestedScrollView = nestedScrollView;
    this.sourceTutorial = sourceTutorial;
    this.taskDate = taskDate;
    this.taskLocation = taskLocation;
    this.taskName = taskName;
    this.taskNote = taskNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_add_task, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ContentAddTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id;
    // e.g. if taskDate is absent, the five views found before it are dropped and id is
    // R.id.taskDate at the throw.
    missingId: {
      id = R.id.addContacts;
      CustomInputButtonLayout addContacts = ViewBindings.findChildViewById(rootView, id);
      if (addContacts == null) {
        break missingId;
      }

      id = R.id.contactsRecyclerView;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.exportToGoogleCalendar;
      CustomInputButtonLayout exportToGoogleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (exportToGoogleCalendar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sourceTutorial;
      CustomInputButtonLayout sourceTutorial = ViewBindings.findChildViewById(rootView, id);
      if (sourceTutorial == null) {
        break missingId;
      }

      id = R.id.taskDate;
      CustomInputButtonLayout taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }

      id = R.id.taskLocation;
      CustomTextInputLayout taskLocation = ViewBindings.findChildViewById(rootView, id);
      if (taskLocation == null) {
        break missingId;
      }

      id = R.id.taskName;
      CustomTextInputLayout taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskNote;
      CustomTextInputLayout taskNote = ViewBindings.findChildViewById(rootView, id);
      if (taskNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ContentAddTaskBinding((FrameLayout) rootView, addContacts, contactsRecyclerView,
          exportToGoogleCalendar, nestedScrollView, sourceTutorial, taskDate, taskLocation,
          taskName, taskNote);
    }
    // Turns the int id back into its full resource name, with package, type and entry, such as an
    // id/taskDate entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so callers need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

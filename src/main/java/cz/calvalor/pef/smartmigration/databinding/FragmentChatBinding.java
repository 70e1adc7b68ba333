/*
 * Binds the fragment_chat layout: a CoordinatorLayout root with a chat app bar include, a message
 * list, a text input, a send control and several containers. Either inflate overload builds the
 * tree and passes it to bind. bind resolves the eight children in order and returns a binding only
 * when all are present; otherwise it throws NullPointerException for the first absent ID. The
 * fields are final, so a binding points at the same views for as long as it lives.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as ToolbarChatBinding rather than ToolbarBaseBinding, so this screen's app bar is bound
   * by a different class than in most sibling screens.
   */
  @NonNull
  public final ToolbarChatBinding appBarLayout;

  @NonNull
  public final CardView icon;

  @NonNull
  public final EditText input;

  @NonNull
  public final ConstraintLayout messageInputContainer;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  /**
   * A RelativeLayout used as the send control. Its icon is a separate field, sendButtonIcon, found
   * by its own ID.
   */
  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final ImageView sendButtonIcon;

  @NonNull
  public final ConstraintLayout writingContainer;

  private FragmentChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarChatBinding appBarLayout, @NonNull CardView icon, @NonNull EditText input,
      @NonNull ConstraintLayout messageInputContainer, @NonNull RecyclerView messagesRecyclerView,
      @NonNull RelativeLayout sendButton, @NonNull ImageView sendButtonIcon,
      @NonNull ConstraintLayout writingContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.icon = icon;
    this.input = input;
    this.messageInputContainer = messageInputContainer;
    this.messagesRecyclerView = messagesRecyclerView;
    this.sendButton = sendButton;
    this.sendButtonIcon = sendButtonIcon;
    this.writingContainer = writingContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters for the root, while false
    // leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step first stores the ID it is about to search for, so a break leaves id on that
      // step. For example, if messagesRecyclerView is absent, id equals R.id.messagesRecyclerView,
      // and the later lookups for sendButton, sendButtonIcon and writingContainer never run.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarChatBinding binding_appBarLayout = ToolbarChatBinding.bind(appBarLayout);

      id = R.id.icon;
      CardView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.messageInputContainer;
      ConstraintLayout messageInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageInputContainer == null) {
        break missingId;
      }

      id = R.id.messagesRecyclerView;
      RecyclerView messagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      RelativeLayout sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonIcon;
      ImageView sendButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonIcon == null) {
        break missingId;
      }

      id = R.id.writingContainer;
      ConstraintLayout writingContainer = ViewBindings.findChildViewById(rootView, id);
      if (writingContainer == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded; only the CoordinatorLayout cast of
      // the root can still fail.
      return new FragmentChatBinding((CoordinatorLayout) rootView, binding_appBarLayout, icon,
          input, messageInputContainer, messagesRecyclerView, sendButton, sendButtonIcon,
          writingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

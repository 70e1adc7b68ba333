/*
 * Wraps the inflated chat toolbar layout so callers reach its title text, restart button and
 * toolbar through typed fields instead of repeated view lookups. Both inflate overloads inflate
 * the layout without attaching it and pass the root to bind, which finds every required child and
 * builds the instance. bind can also be called directly on a view inflated elsewhere, as long as
 * it has the same structure.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartmigration.R;

public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root in both constructor positions.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView innerToolbarTitle;

  @NonNull
  public final ImageButton restartChat;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarChatBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView innerToolbarTitle, @NonNull ImageButton restartChat,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.innerToolbarTitle = innerToolbarTitle;
    this.restartChat = restartChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout attributes have no parent to produce layout
    // params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off so the returned view is the layout root itself, then
    // attaches by hand; a non-null parent still supplies layout params, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException unless the given view is an AppBarLayout, so only the layout's
      // top element may be passed.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // id is set before each lookup so that, after a break, it holds the id of the first absent
      // view in this order.
      id = R.id.innerToolbarTitle;
      TextView innerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.restartChat;
      ImageButton restartChat = ViewBindings.findChildViewById(rootView, id);
      if (restartChat == null) {
        break missingId;
      }

      id = cz.jmk.smartmigration.southmoravia.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarChatBinding((AppBarLayout) rootView, appBarLayout, innerToolbarTitle,
          restartChat, toolbar);
    }
    // Example: if restartChat is absent, the block exits with id equal to R.id.restartChat and the
    // message ends with its full resource name, such as package:id/restartChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

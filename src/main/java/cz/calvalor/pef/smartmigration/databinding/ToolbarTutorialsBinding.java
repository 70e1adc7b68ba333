/*
 * Binds the tutorials toolbar layout, exposing its title text and toolbar as typed fields. The
 * inflate overloads inflate the layout without attaching it and pass the root to bind, which finds
 * both children and constructs the instance, or throws naming the first missing one.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartmigration.R;

public final class ToolbarTutorialsBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView innerToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarTutorialsBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView innerToolbarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.innerToolbarTitle = innerToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is the layout's own top view; a true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.toolbar_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTutorialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ClassCastException results if the view passed is not an AppBarLayout, and the same cast
      // object becomes both the root and appBarLayout.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.innerToolbarTitle;
      TextView innerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerToolbarTitle == null) {
        break missingId;
      }

      // This id comes from a different resource class than innerToolbarTitle's.
      id = cz.jmk.smartmigration.southmoravia.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarTutorialsBinding((AppBarLayout) rootView, appBarLayout, innerToolbarTitle,
          toolbar);
    }
    // Example: if innerToolbarTitle is found but toolbar is not, id is the toolbar id and the
    // message ends with its resource name, such as package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

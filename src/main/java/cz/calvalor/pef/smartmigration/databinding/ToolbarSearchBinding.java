/*
 * Gives typed access to the search toolbar's views: a back arrow container and its button, a clear
 * container and icon, the text field container, the search field itself and the toolbar. Inflation
 * and binding form one path: inflate produces an unattached root, optionally adds it to the
 * parent, then bind resolves all seven child views before constructing the object. When any child
 * is absent, bind throws instead of returning a partial binding, so code using the fields can rely
 * on them being non-null. The root view also serves as appBarLayout.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartmigration.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The root view itself, passed again by bind under this name.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout backArrow;

  @NonNull
  public final ImageButton backArrowButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout clearContainer;

  @NonNull
  public final LinearLayout editTextContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout backArrow, @NonNull ImageButton backArrowButton,
      @NonNull ImageView clearButton, @NonNull RelativeLayout clearContainer,
      @NonNull LinearLayout editTextContainer, @NonNull EditText searchEditText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.backArrowButton = backArrowButton;
    this.clearButton = clearButton;
    this.clearContainer = clearContainer;
    this.editTextContainer = editTextContainer;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout attributes are not
    // turned into layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater so the result is always the layout root;
    // passing a parent still lets its layout params be generated, and attachToParent true needs
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException if the view is not an AppBarLayout; the searches below run over
      // the root's descendants.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Each step stores the id before searching, so after a break id tells which required view
      // was not found; the first missing one in this order is reported.
      id = R.id.backArrow;
      ConstraintLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.backArrowButton;
      ImageButton backArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (backArrowButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clearContainer;
      RelativeLayout clearContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearContainer == null) {
        break missingId;
      }

      id = R.id.editTextContainer;
      LinearLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The toolbar id is taken from a separate resource class, unlike the ids above.
      id = cz.jmk.smartmigration.southmoravia.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view, so no field is null.
      return new ToolbarSearchBinding((AppBarLayout) rootView, appBarLayout, backArrow,
          backArrowButton, clearButton, clearContainer, editTextContainer, searchEditText, toolbar);
    }
    // Example: if editTextContainer is missing, the block breaks after that check with id set to
    // R.id.editTextContainer, and the message ends with its resource name such as
    // package:id/editTextContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_filtered_contacts layout: a nested base-toolbar binding, a
 * LoadingView and a RecyclerView inside a CoordinatorLayout root. Inflating goes through the
 * three-argument inflate, which hands the layout root to bind. bind checks the children in
 * declaration order and either returns a fully populated instance or throws naming the first ID
 * not found.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.LoadingView;

public final class FragmentFilteredContactsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is a binding for the included toolbar, created by that binding's own bind from the
   * view found under appBarLayout.
   */
  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final LoadingView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFilteredContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull LoadingView loadingIndicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is left unattached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilteredContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Because attachToRoot is false, the returned view is
    // the layout root that bind expects, and the manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filtered_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredContactsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Reaching the end of this block means every lookup succeeded. Any null breaks out early with
    // id still holding the failed ID. If loadingIndicator is absent, recyclerView is never
    // searched and the error names loadingIndicator.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.loadingIndicator;
      // LoadingView is the app's own view type. A view under this ID of a different class fails
      // the implicit cast with ClassCastException rather than reading as missing.
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentFilteredContactsBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          loadingIndicator, recyclerView);
    }
    // The numeric ID is converted to its package:type/entry name so the exception text identifies
    // the view, for example ending in id/loadingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_contacts_list layout: a nested toolbar binding
 * and a RecyclerView under a CoordinatorLayout root. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up each required child by ID in a fixed order and builds
 * the instance, or throws an exception that names the first ID it could not find.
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

public final class FragmentContactsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The included toolbar view is wrapped in its own binding object, so code reaches its children
   * through this field and not through the raw view.
   */
  @NonNull
  public final ToolbarContactsBinding appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentContactsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarContactsBinding appBarLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the inflater is never told to attach.
    // With attaching on, the inflater would return the parent, and bind would then look in the
    // wrong view. attachToParent is handled by hand below, so parent must be non-null whenever it
    // is true.
    View root = inflater.inflate(R.layout.fragment_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the block
    // returns only when every view is found. For example, if appBarLayout is found but
    // recyclerView is not, id equals R.id.recyclerView at the break.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarContactsBinding binding_appBarLayout = ToolbarContactsBinding.bind(appBarLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout. Any other root type throws ClassCastException
      // here and does not reach the missing-view path.
      return new FragmentContactsListBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          recyclerView);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so in the example above
    // the message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

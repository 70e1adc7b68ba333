/*
 * Gives typed access to the fragment_contacts_map layout: a nested toolbar binding, two
 * FrameLayouts named infoWindowContainer and map, and a FloatingActionButton, all under a
 * CoordinatorLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the four children in a fixed order and stops at the first one it cannot find. The
 * fields are final, and nothing reassigns them after construction.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentContactsMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding built from the included toolbar view, not the view itself, so that toolbar's
   * own children are already resolved.
   */
  @NonNull
  public final ToolbarContactsBinding appBarLayout;

  @NonNull
  public final FrameLayout infoWindowContainer;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final FloatingActionButton myLocationFAB;

  private FragmentContactsMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarContactsBinding appBarLayout, @NonNull FrameLayout infoWindowContainer,
      @NonNull FrameLayout map, @NonNull FloatingActionButton myLocationFAB) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.infoWindowContainer = infoWindowContainer;
    this.map = map;
    this.myLocationFAB = myLocationFAB;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. Attaching happens below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsMapBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Lookups run in the order appBarLayout, infoWindowContainer, map, myLocationFAB. If map is
    // missing, the block breaks with id set to R.id.map, and myLocationFAB is never looked up, so
    // only the first gap is reported.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarContactsBinding binding_appBarLayout = ToolbarContactsBinding.bind(appBarLayout);

      id = R.id.infoWindowContainer;
      FrameLayout infoWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowContainer == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myLocationFAB;
      // findChildViewById is generic, and the assignment fixes the type. A view with this ID that
      // is not a FloatingActionButton throws ClassCastException instead of taking the null branch.
      FloatingActionButton myLocationFAB = ViewBindings.findChildViewById(rootView, id);
      if (myLocationFAB == null) {
        break missingId;
      }

      // Casting requires a CoordinatorLayout root. The arguments are positional and follow the
      // constructor's parameter order, and both FrameLayouts share a type, so swapping them would
      // still compile.
      return new FragmentContactsMapBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          infoWindowContainer, map, myLocationFAB);
    }
    // The thrown message uses the resource name (package:type/entry) instead of the raw integer.
    // For the map example it ends in id/map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

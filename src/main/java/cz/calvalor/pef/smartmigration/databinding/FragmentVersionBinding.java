/*
 * Binds fragment_version, giving typed access to its app bar as a ToolbarBaseBinding and to a
 * TextView for the version value. Both inflate methods build the tree and end in bind. bind finds
 * the app bar, wraps it, then finds the value view, and builds the instance only if both exist. A
 * missing id ends in a NullPointerException that carries that id's resource name.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentVersionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final TextView appVersionValue;

  private FragmentVersionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull TextView appVersionValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appVersionValue = appVersionValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Wrapping happens before appVersionValue is checked, so errors from the nested bind come
      // first.
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.appVersionValue;
      TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      return new FragmentVersionBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          appVersionValue);
    }
    // For example, if only the value view is absent, id is R.id.appVersionValue and the message
    // ends in its package:id/appVersionValue name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

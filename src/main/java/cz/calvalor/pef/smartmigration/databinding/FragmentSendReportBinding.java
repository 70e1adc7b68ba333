/*
 * Gives typed access to the fragment_send_report layout, which has a CoordinatorLayout root. It
 * exposes a nested base-toolbar binding, a CustomTextInputLayout named report and a TextView named
 * reportText. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves the three children in order and returns the instance only when all exist, otherwise
 * throwing with the first missing ID.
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
import cz.calvalor.pef.smartmigration.custom_views.CustomTextInputLayout;

public final class FragmentSendReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds the binding built from the included toolbar view, not the raw view.
   */
  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  /**
   * report is the app's CustomTextInputLayout, and reportText is a separate TextView with its own
   * ID. The two are distinct views.
   */
  @NonNull
  public final CustomTextInputLayout report;

  @NonNull
  public final TextView reportText;

  private FragmentSendReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull CustomTextInputLayout report,
      @NonNull TextView reportText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.report = report;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_send_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // The order is appBarLayout, report, reportText. If report exists but reportText does not, id
    // equals R.id.reportText at the break.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.report;
      // The assignment gives the lookup its type. A view with this ID that is not a
      // CustomTextInputLayout throws ClassCastException instead of reaching the null check.
      CustomTextInputLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // This cast requires a CoordinatorLayout root.
      return new FragmentSendReportBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          report, reportText);
    }
    // The message uses the package:type/entry resource name, so in the example above it ends in
    // id/reportText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

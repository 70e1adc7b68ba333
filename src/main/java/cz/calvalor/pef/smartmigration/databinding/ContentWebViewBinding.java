/*
 * Binds the web content layout, whose SwipeRefreshLayout root holds a CustomWebView, through the
 * same inflate and bind entry points as the other bindings. Only the web view is looked up by id.
 * The refresh layout field is the root itself, so swipeRefreshLayout and getRoot() return the same
 * object.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.webview.CustomWebView;

public final class ContentWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomWebView customWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ContentWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomWebView customWebView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.customWebView = customWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind gets the layout root and attaching is a
    // separate step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customWebView;
      CustomWebView customWebView = ViewBindings.findChildViewById(rootView, id);
      if (customWebView == null) {
        break missingId;
      }

      // No lookup happens here, so the root's own type is the only requirement. A root that is not
      // a SwipeRefreshLayout throws ClassCastException rather than the missing-id
      // NullPointerException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ContentWebViewBinding((SwipeRefreshLayout) rootView, customWebView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

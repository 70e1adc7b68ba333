package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.ListPlaceholder;

/**
 * Binding for common_fragment_list: a list with its progress bar and an empty-list placeholder.
 */
public final class CommonFragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListPlaceholder listPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonFragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull ListPlaceholder listPlaceholder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listPlaceholder = listPlaceholder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.common_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listPlaceholder;
      ListPlaceholder listPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (listPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new CommonFragmentListBinding((FrameLayout) rootView, listPlaceholder, progressBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the tutorials layout in one object whose public fields give typed access to its scroll
 * container, loading view, two RecyclerViews and image. Both inflate overloads end in bind, and
 * bind can also be called on a hierarchy the caller already has. bind looks up each required child
 * in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned instance has every field set.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;
import cz.calvalor.pef.smartmigration.custom_views.LoadingView;

public final class ContentFragmentTutorialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView lists;

  @NonNull
  public final LoadingView loadingIndicator;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final RecyclerView tutorialsRecyclerView;

  private ContentFragmentTutorialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView lists, @NonNull LoadingView loadingIndicator,
      @NonNull RecyclerView tagsRecyclerView, @NonNull ImageView tutorialImage,
      @NonNull RecyclerView tutorialsRecyclerView) {
    this.rootView = rootView;
    this.lists = lists;
    this.loadingIndicator = loadingIndicator;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tutorialImage = tutorialImage;
    this.tutorialsRecyclerView = tutorialsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view, so bind always receives the layout's own root. If attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_fragment_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentTutorialsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after an early break it still holds the missing view's id.
    // For example, if tagsRecyclerView is absent, lists and loadingIndicator are found, the third
    // break leaves id as R.id.tagsRecyclerView, and the message ends with that id's full resource
    // name.
    int id;
    missingId: {
      id = R.id.lists;
      NestedScrollView lists = ViewBindings.findChildViewById(rootView, id);
      if (lists == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.tutorialsRecyclerView;
      RecyclerView tutorialsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialsRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all five lookups have passed.
      return new ContentFragmentTutorialsBinding((ConstraintLayout) rootView, lists,
          loadingIndicator, tagsRecyclerView, tutorialImage, tutorialsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

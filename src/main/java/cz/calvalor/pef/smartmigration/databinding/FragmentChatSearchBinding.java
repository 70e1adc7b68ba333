/*
 * Binds the fragment_chat_search layout, made of a search toolbar include and a list include under
 * a CoordinatorLayout root. bind finds both include roots by ID, wraps the first in
 * ToolbarSearchBinding and the second in CommonSearchFragmentListBinding, and passes both nested
 * bindings to the private constructor. The inflate overloads only build the tree before calling
 * bind.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentChatSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarSearchBinding appBarLayout;

  /**
   * Nested binding for the included list; the list's views are reached through this field.
   */
  @NonNull
  public final CommonSearchFragmentListBinding content;

  private FragmentChatSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarSearchBinding appBarLayout, @NonNull CommonSearchFragmentListBinding content) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarSearchBinding binding_appBarLayout = ToolbarSearchBinding.bind(appBarLayout);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Wrapping happens only after the ID lookup succeeds, so a null view is never passed to the
      // nested bind.
      CommonSearchFragmentListBinding binding_content = CommonSearchFragmentListBinding.bind(content);

      return new FragmentChatSearchBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_content);
    }
    // Reached only through a break, which leaves id on either appBarLayout or content, the two IDs
    // this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

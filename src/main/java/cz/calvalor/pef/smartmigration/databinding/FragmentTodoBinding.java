/*
 * Binds the fragment_todo layout: a CoordinatorLayout root that holds an app bar, a list content
 * area and a floating action button. The app bar and content are exposed not as raw views but as
 * their own binding objects, built by passing each found view to ToolbarBaseBinding.bind and
 * CommonFragmentListBinding.bind. The inflate methods create the tree and defer to bind. bind
 * checks the three ids in order and throws on the first one that is absent.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final CommonFragmentListBinding content;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentTodoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull CommonFragmentListBinding content,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the real addView happens below when
    // requested. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // This nested bind runs before the content and fab ids are checked, so any exception it
      // raises surfaces ahead of a missing-id error for those later views.
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CommonFragmentListBinding binding_content = CommonFragmentListBinding.bind(content);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentTodoBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          binding_content, fab);
    }
    // This is reached only through a break, and id then names the view whose lookup returned null;
    // for example, it is R.id.fab when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

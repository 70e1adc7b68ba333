/*
 * Binds row_contact_search, a LinearLayout root wrapping one nested contact row under id content.
 * Binding this row therefore also binds and checks all views of that contact row. The whole nested
 * binding is exposed through the content field.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class RowContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RowContactBinding content;

  private RowContactSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RowContactBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only informs layout parameters. The row is
    // added with addView only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.row_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the single required child. If it is absent, the error path names it and nothing
      // else is bound.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Any view missing inside the nested row surfaces as RowContactBinding's own
      // NullPointerException, not from the error path below.
      RowContactBinding binding_content = RowContactBinding.bind(content);

      return new RowContactSearchBinding((LinearLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

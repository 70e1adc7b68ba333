/*
 * Holds the view tree of the fragment_settings layout and gives typed access to an app-version row
 * and a language row, each a ConstraintLayout container with a title and a value TextView. Both
 * inflate methods build the tree and then hand its root to bind. bind looks up the six ids and
 * passes the views to the private constructor. An instance exists only when every lookup succeeded
 * and the root really is a NestedScrollView.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout appVersionContainer;

  @NonNull
  public final TextView appVersionTitle;

  @NonNull
  public final TextView appVersionValue;

  @NonNull
  public final ConstraintLayout languageContainer;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView languageValue;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout appVersionContainer, @NonNull TextView appVersionTitle,
      @NonNull TextView appVersionValue, @NonNull ConstraintLayout languageContainer,
      @NonNull TextView languageTitle, @NonNull TextView languageValue) {
    this.rootView = rootView;
    this.appVersionContainer = appVersionContainer;
    this.appVersionTitle = appVersionTitle;
    this.appVersionValue = appVersionValue;
    this.languageContainer = languageContainer;
    this.languageTitle = languageTitle;
    this.languageValue = languageValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params, and adding happens separately below. So
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so at a break it holds the first missing view's id.
    // For example, if only appVersionTitle is absent, id equals R.id.appVersionTitle and the
    // message ends in a name of the form package:id/appVersionTitle.
    missingId: {
      id = R.id.appVersionContainer;
      ConstraintLayout appVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (appVersionContainer == null) {
        break missingId;
      }

      id = R.id.appVersionTitle;
      TextView appVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTitle == null) {
        break missingId;
      }

      id = R.id.appVersionValue;
      TextView appVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      id = R.id.languageContainer;
      ConstraintLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.languageValue;
      TextView languageValue = ViewBindings.findChildViewById(rootView, id);
      if (languageValue == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a NestedScrollView, even
      // when every child id was found.
      return new FragmentSettingsBinding((NestedScrollView) rootView, appVersionContainer,
          appVersionTitle, appVersionValue, languageContainer, languageTitle, languageValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_language_settings layout. Under a CoordinatorLayout root it
 * holds a nested base-toolbar binding and, for each of english, russian and ukraine, a
 * ConstraintLayout, an ImageView and a TextView. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves all ten children one after another and constructs the instance
 * only if every one exists. Otherwise it throws an exception naming the first ID whose lookup
 * returned null.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a binding object for the included toolbar, not a view, so its children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final ImageView englishSelected;

  @NonNull
  public final TextView englishText;

  /**
   * Each language has a ConstraintLayout field named language plus the language, while its
   * ImageView and TextView use the language as a prefix. All three follow this pattern for
   * english, russian and ukraine.
   */
  @NonNull
  public final ConstraintLayout languageEnglish;

  @NonNull
  public final ConstraintLayout languageRussian;

  @NonNull
  public final ConstraintLayout languageUkraine;

  @NonNull
  public final ImageView russianSelected;

  @NonNull
  public final TextView russianText;

  @NonNull
  public final ImageView ukraineSelected;

  @NonNull
  public final TextView ukraineText;

  /**
   * Parameters are positional, and several share a type: three ImageViews, three TextViews and
   * three ConstraintLayouts. A wrong argument order in bind would still compile but would store
   * views in the wrong fields, so the call must follow this exact order.
   */
  private FragmentLanguageSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull ImageView englishSelected,
      @NonNull TextView englishText, @NonNull ConstraintLayout languageEnglish,
      @NonNull ConstraintLayout languageRussian, @NonNull ConstraintLayout languageUkraine,
      @NonNull ImageView russianSelected, @NonNull TextView russianText,
      @NonNull ImageView ukraineSelected, @NonNull TextView ukraineText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.englishSelected = englishSelected;
    this.englishText = englishText;
    this.languageEnglish = languageEnglish;
    this.languageRussian = languageRussian;
    this.languageUkraine = languageUkraine;
    this.russianSelected = russianSelected;
    this.russianText = russianText;
    this.ukraineSelected = ukraineSelected;
    this.ukraineText = ukraineText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent. The
    // manual attach below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // Lookups go in field order, not grouped by language: appBarLayout, englishSelected,
    // englishText, languageEnglish, languageRussian, languageUkraine, russianSelected,
    // russianText, ukraineSelected, ukraineText. If both russianText and ukraineText are missing,
    // the break happens at russianText, so only that ID is reported.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.englishSelected;
      // The generic lookup takes its type from this assignment. A view of another class under this
      // ID throws ClassCastException here and is not treated as missing.
      ImageView englishSelected = ViewBindings.findChildViewById(rootView, id);
      if (englishSelected == null) {
        break missingId;
      }

      id = R.id.englishText;
      TextView englishText = ViewBindings.findChildViewById(rootView, id);
      if (englishText == null) {
        break missingId;
      }

      id = R.id.languageEnglish;
      ConstraintLayout languageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.languageRussian;
      ConstraintLayout languageRussian = ViewBindings.findChildViewById(rootView, id);
      if (languageRussian == null) {
        break missingId;
      }

      id = R.id.languageUkraine;
      ConstraintLayout languageUkraine = ViewBindings.findChildViewById(rootView, id);
      if (languageUkraine == null) {
        break missingId;
      }

      id = R.id.russianSelected;
      ImageView russianSelected = ViewBindings.findChildViewById(rootView, id);
      if (russianSelected == null) {
        break missingId;
      }

      id = R.id.russianText;
      TextView russianText = ViewBindings.findChildViewById(rootView, id);
      if (russianText == null) {
        break missingId;
      }

      id = R.id.ukraineSelected;
      ImageView ukraineSelected = ViewBindings.findChildViewById(rootView, id);
      if (ukraineSelected == null) {
        break missingId;
      }

      id = R.id.ukraineText;
      TextView ukraineText = ViewBindings.findChildViewById(rootView, id);
      if (ukraineText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. The arguments follow the constructor's parameter
      // order one to one.
      return new FragmentLanguageSettingsBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          englishSelected, englishText, languageEnglish, languageRussian, languageUkraine,
          russianSelected, russianText, ukraineSelected, ukraineText);
    }
    // The ID is resolved to its package:type/entry name, so in the example above the message ends
    // in id/russianText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_add_contact layout: an included app bar, six
 * CustomTextInputLayout fields and one CustomInputButtonLayout. The inflate overloads build the
 * view tree and delegate to bind, which resolves the children one at a time and returns only after
 * all eight are found. The constructor is private, so bind is the only path that creates an
 * instance, and every field it receives is non-null.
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
import cz.calvalor.pef.smartmigration.custom_views.CustomInputButtonLayout;
import cz.calvalor.pef.smartmigration.custom_views.CustomTextInputLayout;

public final class FragmentAddContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBaseBinding appBarLayout;

  @NonNull
  public final CustomTextInputLayout contactAddress;

  @NonNull
  public final CustomTextInputLayout contactEmail;

  @NonNull
  public final CustomTextInputLayout contactFacebook;

  @NonNull
  public final CustomTextInputLayout contactName;

  @NonNull
  public final CustomTextInputLayout contactPhone;

  @NonNull
  public final CustomTextInputLayout contactWeb;

  @NonNull
  public final CustomInputButtonLayout searchContact;

  private FragmentAddContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBaseBinding appBarLayout, @NonNull CustomTextInputLayout contactAddress,
      @NonNull CustomTextInputLayout contactEmail, @NonNull CustomTextInputLayout contactFacebook,
      @NonNull CustomTextInputLayout contactName, @NonNull CustomTextInputLayout contactPhone,
      @NonNull CustomTextInputLayout contactWeb,
      @NonNull CustomInputButtonLayout searchContact) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactAddress = contactAddress;
    this.contactEmail = contactEmail;
    this.contactFacebook = contactFacebook;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactWeb = contactWeb;
    this.searchContact = searchContact;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters during inflation, but the view is
    // attached separately afterwards. attachToParent true therefore requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: the app bar, then the contact fields alphabetically, then
      // searchContact. The first absent view ends the search, so if contactEmail and contactWeb
      // were both absent, only contactEmail is reported.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then wrapped in its own binding before
      // the remaining lookups run.
      ToolbarBaseBinding binding_appBarLayout = ToolbarBaseBinding.bind(appBarLayout);

      id = R.id.contactAddress;
      // findChildViewById searches below the root. The result is cast to the declared type on
      // assignment, so a view of another class under this ID fails here with ClassCastException.
      CustomTextInputLayout contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      CustomTextInputLayout contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactFacebook;
      CustomTextInputLayout contactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (contactFacebook == null) {
        break missingId;
      }

      id = R.id.contactName;
      CustomTextInputLayout contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      CustomTextInputLayout contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactWeb;
      CustomTextInputLayout contactWeb = ViewBindings.findChildViewById(rootView, id);
      if (contactWeb == null) {
        break missingId;
      }

      id = R.id.searchContact;
      CustomInputButtonLayout searchContact = ViewBindings.findChildViewById(rootView, id);
      if (searchContact == null) {
        break missingId;
      }

      return new FragmentAddContactBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          contactAddress, contactEmail, contactFacebook, contactName, contactPhone, contactWeb,
          searchContact);
    }
    // getResourceName turns the saved ID into its full package:type/entry form, for example one
    // ending in id/contactPhone when that view was absent. This gives the exception a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_info layout, whose root is a NestedScrollView. It exposes
 * three LinearLayouts (infoAbout, infoLanguage, infoVersion) and a nested header binding. bind
 * looks up the four children in order, builds the header binding from its view in between, and
 * throws on the first ID it cannot find. inflate is the usual entry point and feeds the inflated
 * root to bind.
 */
package cz.calvalor.pef.smartmigration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartmigration.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoAbout;

  /**
   * The header is exposed as a binding created from the included view, so its inner views come
   * already resolved.
   */
  @NonNull
  public final InfoHeaderBinding infoHeader;

  @NonNull
  public final LinearLayout infoLanguage;

  @NonNull
  public final LinearLayout infoVersion;

  private FragmentInfoBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout infoAbout,
      @NonNull InfoHeaderBinding infoHeader, @NonNull LinearLayout infoLanguage,
      @NonNull LinearLayout infoVersion) {
    this.rootView = rootView;
    this.infoAbout = infoAbout;
    this.infoHeader = infoHeader;
    this.infoLanguage = infoLanguage;
    this.infoVersion = infoVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching, so the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view as the layout root.
    // When attachToParent is true, the root is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // The order is infoAbout, infoHeader, infoLanguage, infoVersion. For example, a missing
    // infoLanguage leaves id equal to R.id.infoLanguage after infoHeader has already been bound,
    // and infoVersion is not checked.
    missingId: {
      id = R.id.infoAbout;
      LinearLayout infoAbout = ViewBindings.findChildViewById(rootView, id);
      if (infoAbout == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      // The header is fetched as a plain View because only its binding, built on the next line, is
      // kept.
      View infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }
      InfoHeaderBinding binding_infoHeader = InfoHeaderBinding.bind(infoHeader);

      id = R.id.infoLanguage;
      LinearLayout infoLanguage = ViewBindings.findChildViewById(rootView, id);
      if (infoLanguage == null) {
        break missingId;
      }

      id = R.id.infoVersion;
      LinearLayout infoVersion = ViewBindings.findChildViewById(rootView, id);
      if (infoVersion == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, unlike the CoordinatorLayout roots used by the
      // toolbar layouts. Otherwise this cast throws ClassCastException.
      return new FragmentInfoBinding((NestedScrollView) rootView, infoAbout, binding_infoHeader,
          infoLanguage, infoVersion);
    }
    // The exception names the resource by package:type/entry, for example ending in
    // id/infoLanguage, so it points at the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

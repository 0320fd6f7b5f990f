/*
 * Binds the primary center screen layout: a list of centers, continue and choose-another buttons,
 * heading texts, a loader container and two circular progress indicators. inflate produces the
 * tree unattached, optionally adds it to the parent, then bind resolves all ten children in
 * declaration order. A single missing child aborts with a NullPointerException carrying its
 * resource name. Because every lookup happens up front, a layout change that drops or renames any
 * of these ids surfaces at bind time instead of at first use.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.brarelix.jalrovia.onboarding.R;

public final class PrimaryCenterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private; exposed through getRoot after bind casts the given root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseAnotherCenterButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AppCompatTextView footerNote;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final LinearLayoutCompat loader;

  @NonNull
  public final RecyclerView primaryCenterRecyclerView;

  /**
   * Comes from the id progress_bar, a separate view from progressIndicator below, though both
   * share the same type.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Comes from the id progress_indicator; the field name is the camelCase form of that id.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView subHeading;

  private PrimaryCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chooseAnotherCenterButton, @NonNull Button continueButton,
      @NonNull AppCompatTextView footerNote, @NonNull AppCompatTextView heading,
      @NonNull LinearLayoutCompat loader, @NonNull RecyclerView primaryCenterRecyclerView,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView subHeading) {
    this.rootView = rootView;
    this.chooseAnotherCenterButton = chooseAnotherCenterButton;
    this.continueButton = continueButton;
    this.footerNote = footerNote;
    this.heading = heading;
    this.loader = loader;
    this.primaryCenterRecyclerView = primaryCenterRecyclerView;
    this.progressBar = progressBar;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps attaching optional; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.primary_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies the view that was not found.
    int id;
    // Any null result breaks out to the exception after the block; the constructor runs only once
    // all ten views are present.
    missingId: {
      id = R.id.chooseAnotherCenterButton;
      Button chooseAnotherCenterButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherCenterButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.footerNote;
      AppCompatTextView footerNote = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayoutCompat loader = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.primaryCenterRecyclerView;
      RecyclerView primaryCenterRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryCenterRecyclerView == null) {
        break missingId;
      }

      // These two resource ids use underscores while their fields do not, so a search for either
      // form alone misses the other.
      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subHeading;
      AppCompatTextView subHeading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PrimaryCenterBinding((ConstraintLayout) rootView, chooseAnotherCenterButton,
          continueButton, footerNote, heading, loader, primaryCenterRecyclerView, progressBar,
          progressIndicator, scrollView, subHeading);
    }
    // For example, if loader is absent, the first four lookups pass, id stays at R.id.loader, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

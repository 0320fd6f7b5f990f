/*
 * Holds typed references to the views of the marketing opt-in onboarding layout, so callers need
 * no lookups of their own. inflate builds the view tree detached, adds it to the parent only on
 * request, then passes it to bind. bind fetches each required child by id and either returns a
 * fully populated instance or throws, naming the first view it could not find. Every field is set
 * once in the private constructor, so an instance never holds a null view.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarelix.jalrovia.onboarding.R;

public final class MarketingOptInBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind obtains it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView footerNote;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView subHeading;

  private MarketingOptInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Guideline endGuideline,
      @NonNull AppCompatTextView footerNote, @NonNull AppCompatTextView heading,
      @NonNull AppCompatImageView image, @NonNull ScrollView scrollView,
      @NonNull Guideline startGuideline, @NonNull AppCompatTextView subHeading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.endGuideline = endGuideline;
    this.footerNote = footerNote;
    this.heading = heading;
    this.image = image;
    this.scrollView = scrollView;
    this.startGuideline = startGuideline;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while the
    // attach step stays under this method's control; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.onboarding_marketing_opt_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingOptInBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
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

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subHeading;
      AppCompatTextView subHeading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new MarketingOptInBinding((ConstraintLayout) rootView, continueButton, endGuideline,
          footerNote, heading, image, scrollView, startGuideline, subHeading);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing heading is
    // reported by the heading id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

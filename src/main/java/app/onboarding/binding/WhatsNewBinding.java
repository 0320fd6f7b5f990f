/*
 * Binds the what's-new onboarding layout: heading, sub-heading, an animated image, a continue
 * button, a scroll container and two guidelines. inflate inflates detached, optionally adds the
 * view to the parent, then bind resolves the seven children in order. bind either builds the
 * binding or throws, naming the first child that is absent. The image field is a Lottie animation
 * view rather than a plain image view, so callers drive it through that view's animation API.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.brarelix.jalrovia.onboarding.R;

public final class WhatsNewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * Guidelines draw nothing, yet bind still requires them; removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView heading;

  /**
   * bind casts the view with this id to LottieAnimationView, so declaring another view type under
   * the id fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView image;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView subHeading;

  private WhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull Guideline endGuideline, @NonNull AppCompatTextView heading,
      @NonNull LottieAnimationView image, @NonNull ScrollView scrollView,
      @NonNull Guideline startGuideline, @NonNull AppCompatTextView subHeading) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.endGuideline = endGuideline;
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
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_whats_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the view that failed.
    int id;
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

      id = R.id.heading;
      AppCompatTextView heading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image;
      LottieAnimationView image = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups succeed; the root cast fails if the layout root is not
      // a ConstraintLayout.
      return new WhatsNewBinding((ConstraintLayout) rootView, continueButton, endGuideline, heading,
          image, scrollView, startGuideline, subHeading);
    }
    // For example, a missing scrollView leaves id at R.id.scrollView after four successful
    // lookups, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the park-plus onboarding layout to typed fields: keep and delete buttons, a list of
 * plates, headings, a scroll container and two guidelines. inflate creates the tree without
 * attaching it, adds it to the parent on request, then calls bind. bind looks up eight child views
 * in a fixed order and either constructs the binding or throws on the first one that is absent.
 * Only these eight views are looked up; anything the recycler adds later is outside this binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.onboarding.R;

public final class ParkPlusBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private; getRoot returns it. bind obtains it by casting the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteDetailsButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final Button keepDetailsButton;

  @NonNull
  public final RecyclerView platesRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView subHeading;

  private ParkPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteDetailsButton, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatTextView heading,
      @NonNull Button keepDetailsButton, @NonNull RecyclerView platesRecyclerView,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView subHeading) {
    this.rootView = rootView;
    this.deleteDetailsButton = deleteDetailsButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.heading = heading;
    this.keepDetailsButton = keepDetailsButton;
    this.platesRecyclerView = platesRecyclerView;
    this.scrollView = scrollView;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the attach below happens only when asked; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.onboarding_park_plus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkPlusBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can report exactly which view was
    // absent.
    int id;
    // A break from any null check skips the constructor call and lands on the exception below.
    missingId: {
      id = R.id.deleteDetailsButton;
      Button deleteDetailsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteDetailsButton == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.keepDetailsButton;
      Button keepDetailsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keepDetailsButton == null) {
        break missingId;
      }

      id = R.id.platesRecyclerView;
      // The recycler is bound only as a view; its adapter and rows are set up elsewhere.
      RecyclerView platesRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (platesRecyclerView == null) {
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

      // Reached only when all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ParkPlusBinding((ConstraintLayout) rootView, deleteDetailsButton, guidelineEnd,
          guidelineStart, heading, keepDetailsButton, platesRecyclerView, scrollView, subHeading);
    }
    // For example, if keepDetailsButton is missing, the four earlier lookups succeed, id is left
    // at R.id.keepDetailsButton, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

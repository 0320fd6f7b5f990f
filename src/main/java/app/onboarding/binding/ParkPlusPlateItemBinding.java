/*
 * Binds a single plate row layout, exposing its one text view and its ConstraintLayout root
 * through getRoot. inflate and bind follow the same path as the screen bindings: inflate detached,
 * optionally add to the parent, then look up by id and throw if the text view is absent.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelix.jalrovia.onboarding.R;

public final class ParkPlusPlateItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView plateNameTextView;

  private ParkPlusPlateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView plateNameTextView) {
    this.rootView = rootView;
    this.plateNameTextView = plateNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkPlusPlateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For recycler rows attachToParent is expected to be false, since the recycler attaches rows
    // itself.
    View root = inflater.inflate(R.layout.onboarding_park_plus_plate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkPlusPlateItemBinding bind(@NonNull View rootView) {
    // With one lookup, id can only be R.id.plateNameTextView when the error path runs.
    int id;
    missingId: {
      id = R.id.plateNameTextView;
      AppCompatTextView plateNameTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (plateNameTextView == null) {
        break missingId;
      }

      return new ParkPlusPlateItemBinding((ConstraintLayout) rootView, plateNameTextView);
    }
    // The message carries the text view's resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

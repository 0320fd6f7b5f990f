/*
 * Binds one row of the primary center list: the center name, a state label, a selection image and
 * the row's root. bind resolves the three children by id and reuses the root view itself as the
 * layout field, so layout and getRoot return the same object. A missing child raises a
 * NullPointerException naming it.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarelix.jalrovia.onboarding.R;

public final class PrimaryCenterItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerTextView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView selectedImageView;

  @NonNull
  public final AppCompatTextView stateLabelTextView;

  private PrimaryCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerTextView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView selectedImageView,
      @NonNull AppCompatTextView stateLabelTextView) {
    this.rootView = rootView;
    this.centerTextView = centerTextView;
    this.layout = layout;
    this.selectedImageView = selectedImageView;
    this.stateLabelTextView = stateLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated detached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.primary_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryCenterItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.centerTextView;
      AppCompatTextView centerTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      // The root view itself is also exposed as the item layout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The root cast just before this needs no null check, but it throws ClassCastException if
      // the root is not a ConstraintLayout.
      id = R.id.selectedImageView;
      AppCompatImageView selectedImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.stateLabelTextView;
      AppCompatTextView stateLabelTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateLabelTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts give the same reference used for layout.
      return new PrimaryCenterItemBinding((ConstraintLayout) rootView, centerTextView, layout,
          selectedImageView, stateLabelTextView);
    }
    // Only the three looked-up children can reach this line; the root itself is never reported as
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

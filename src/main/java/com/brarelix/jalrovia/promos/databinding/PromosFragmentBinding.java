/*
 * Connects the promotion result layout to typed fields. inflate creates the layout without
 * attaching it, adds it to the parent when asked, and then hands the root to bind. bind looks up
 * each required child by id and builds the binding only once all five are found. The included tile
 * is wrapped in its own IncludedLayoutBinding, so code reaches it through promoTile rather than as
 * a raw view. If any child is absent, bind throws an exception that names the missing id instead
 * of returning a partial binding.
 */
package com.brarelix.jalrovia.promos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarelix.jalrovia.promos.R;

import app.ui.binding.IncludedLayoutBinding;

/**
 * View binding for the promotion result screen, {@code layout/promos_fragment.xml}.
 */
public final class PromosFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView promoDescriptionText;

  @NonNull
  public final LottieAnimationView promoImage;

  @NonNull
  public final IncludedLayoutBinding promoTile;

  @NonNull
  public final AppCompatTextView titleText;

  private PromosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView promoDescriptionText,
      @NonNull LottieAnimationView promoImage, @NonNull IncludedLayoutBinding promoTile,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.promoDescriptionText = promoDescriptionText;
    this.promoImage = promoImage;
    this.promoTile = promoTile;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view, so parent only supplies layout
    // parameters; the addView below does the attaching when attachToParent is set.
    View root = inflater.inflate(R.layout.promos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromosFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id being
    // searched for, so the code after the block can report exactly which view is missing.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.promoDescriptionText;
      AppCompatTextView promoDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (promoDescriptionText == null) {
        break missingId;
      }

      id = R.id.promoImage;
      LottieAnimationView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoTile;
      View promoTile = ViewBindings.findChildViewById(rootView, id);
      if (promoTile == null) {
        break missingId;
      }
      // The included layout's root is wrapped by IncludedLayoutBinding.bind, so the promoTile
      // field exposes that binding rather than the plain View.
      IncludedLayoutBinding binding_promoTile = IncludedLayoutBinding.bind(promoTile);

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new PromosFragmentBinding((ConstraintLayout) rootView, closeButton,
          promoDescriptionText, promoImage, binding_promoTile, titleText);
    }
    // This line is reached only through a break: getResourceName turns the id left in id into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated promotion tile and exposes its image, title and body views as fields, looked
 * up once by id so later code needs no further lookups. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind checks the
 * three children in order and either builds the binding or throws an exception naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.promos.R;

/**
 * View binding for the promotion tile, {@code layout/promo_tile.xml}, included by the personal
 * details and result screens.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView heroImage;

  @NonNull
  public final ConstraintLayout promoTileRoot;

  @NonNull
  public final AppCompatTextView tileBody;

  @NonNull
  public final AppCompatTextView tileTitle;

  private IncludedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView heroImage, @NonNull ConstraintLayout promoTileRoot,
      @NonNull AppCompatTextView tileBody, @NonNull AppCompatTextView tileTitle) {
    this.rootView = rootView;
    this.heroImage = heroImage;
    this.promoTileRoot = promoTileRoot;
    this.tileBody = tileBody;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params, while the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.promo_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.heroImage;
      AppCompatImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }
      // The tile's root is the tile itself, whatever id an include gives it.
      ConstraintLayout promoTileRoot = (ConstraintLayout) rootView;

      id = R.id.tileBody;
      AppCompatTextView tileBody = ViewBindings.findChildViewById(rootView, id);
      if (tileBody == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      AppCompatTextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      return new IncludedLayoutBinding((ConstraintLayout) rootView, heroImage, promoTileRoot,
          tileBody, tileTitle);
    }
    // For example, a tile without a tileBody child leaves id at R.id.tileBody, and getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

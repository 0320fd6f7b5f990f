/*
 * Inflates the loading tile's merge layout directly into a caller's ViewGroup and binds its three
 * placeholder images from that parent. The parent becomes the binding's root, so the tile adds no
 * view of its own around the images.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelix.jalrovia.today.ui.R;

/**
 * View binding of loading_tile, a merge layout: its three placeholder images are added to the
 * given parent, which is the binding's root.
 */
public final class LoadingTileBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final AppCompatImageView leftDrawable;

  @NonNull
  public final AppCompatImageView centerDrawable;

  @NonNull
  public final AppCompatImageView rightDrawable;

  private LoadingTileBinding(@NonNull ViewGroup rootView, @NonNull AppCompatImageView leftDrawable,
      @NonNull AppCompatImageView centerDrawable, @NonNull AppCompatImageView rightDrawable) {
    this.rootView = rootView;
    this.leftDrawable = leftDrawable;
    this.centerDrawable = centerDrawable;
    this.rightDrawable = rightDrawable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into. This check turns a null passed from Java into
    // an exception named "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null root, which a merge
    // layout requires.
    inflater.inflate(R.layout.loading_tile, parent);
    // The lookup runs on the parent, because the merged images are now its children.
    return bind(parent);
  }

  @NonNull
  public static LoadingTileBinding bind(@NonNull View rootView) {
    // All three lookups run before any check, instead of stopping at the first view that is
    // missing.
    AppCompatImageView leftDrawable = ViewBindings.findChildViewById(rootView, R.id.leftDrawable);
    AppCompatImageView centerDrawable = ViewBindings.findChildViewById(rootView, R.id.centerDrawable);
    AppCompatImageView rightDrawable = ViewBindings.findChildViewById(rootView, R.id.rightDrawable);
    if (leftDrawable == null || centerDrawable == null || rightDrawable == null) {
      // When several images are missing, the message names the first one in left, center, right
      // order.
      String missingId = rootView.getResources().getResourceName(leftDrawable == null ? R.id.leftDrawable
          : centerDrawable == null ? R.id.centerDrawable : R.id.rightDrawable);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LoadingTileBinding((ViewGroup) rootView, leftDrawable, centerDrawable, rightDrawable);
  }
}

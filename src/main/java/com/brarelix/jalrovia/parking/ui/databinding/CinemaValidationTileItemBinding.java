/*
 * Gives typed access to the views of the cinema validation tile layout and holds the
 * CinemaValidationTile it displays. The static inflate and bind helpers build the concrete binding
 * from R.layout.cinema_validation_tile_item through ViewDataBinding. setItem is left abstract: the
 * subclass stores the tile, marks it dirty and schedules a rebind.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTile;

public abstract class CinemaValidationTileItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button validateNowButton;

  /**
   * The tile currently bound. It is null until setItem is called, and the subclass's click handler
   * reads it at click time.
   */
  @Bindable
  protected CinemaValidationTile mItem;

  /**
   * Views arrive already located by the subclass, in the order it casts them from its bindings
   * array. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected CinemaValidationTileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView description, View divider, AppCompatTextView heading, ImageView icon,
      AppCompatTextView title, Button validateNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.divider = divider;
    this.heading = heading;
    this.icon = icon;
    this.title = title;
    this.validateNowButton = validateNowButton;
  }

  public abstract void setItem(@Nullable CinemaValidationTile item);

  @Nullable
  public CinemaValidationTile getItem() {
    return mItem;
  }

  @NonNull
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is discarded, and a null component is passed on instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tile layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<CinemaValidationTileItemBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.cinema_validation_tile_item, root, attachToRoot, component);
  }

  @NonNull
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<CinemaValidationTileItemBinding>inflateInternal(inflater, com.brarelix.jalrovia.parking.ui.R.layout.cinema_validation_tile_item, null, false, component);
  }

  public static CinemaValidationTileItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static CinemaValidationTileItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated; the cast assumes the view came from the cinema
    // validation tile layout.
    return (CinemaValidationTileItemBinding)bind(component, view, com.brarelix.jalrovia.parking.ui.R.layout.cinema_validation_tile_item);
  }
}

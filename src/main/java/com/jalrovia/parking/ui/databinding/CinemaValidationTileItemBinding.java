/*
 * Declares the view holder for the cinema validation tile layout. It exposes that layout's six
 * views as public final fields and keeps the bound CinemaValidationTile in mItem. Callers get an
 * instance in one of two ways: an inflate overload creates the layout, or bind wraps a view that
 * is already inflated. The short overloads add the default binding component and call the longer
 * ones. A subclass supplies setItem and passes the resolved views through the protected
 * constructor.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.today.cinema.ui.CinemaValidationTile;
import com.jalrovia.parking.ui.R;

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
   * Holds the last item passed to setItem. The subclass's button callback reads it when clicked,
   * so it is null until an item is set.
   */
  protected CinemaValidationTile mItem;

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

  /**
   * The implementation stores the item, sets a dirty bit and schedules a rebind instead of
   * touching any view at once.
   */
  public abstract void setItem(@Nullable CinemaValidationTile item);

  @Nullable
  public CinemaValidationTile getItem() {
    return mItem;
  }

  @NonNull
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, so this is the usual way to inflate the tile into a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned binding's root view itself.
    return ViewDataBinding.<CinemaValidationTileItemBinding>inflateInternal(inflater, R.layout.cinema_validation_tile_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CinemaValidationTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<CinemaValidationTileItemBinding>inflateInternal(inflater, R.layout.cinema_validation_tile_item, null, false, component);
  }

  public static CinemaValidationTileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CinemaValidationTileItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was inflated from cinema_validation_tile_item. The cast
    // relies on that layout.
    return (CinemaValidationTileItemBinding)bind(component, view, R.layout.cinema_validation_tile_item);
  }
}

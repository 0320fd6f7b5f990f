/*
 * Base binding for an icon row. It keeps a ViewMoreTile in mItem and exposes two image views and a
 * title text as final fields, which are set through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.velronor.today.ViewMoreTile;

public abstract class IconRowBinding extends ViewDataBinding  {

    @Bindable
    protected ViewMoreTile mItem;
    // views
    @NonNull
    public final AppCompatImageView externalIcon;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Both image parameters share a type, so externalIcon must come before icon or the fields get
     * swapped.
     */
    protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView externalIcon, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.externalIcon = externalIcon;
        this.icon = icon;
        this.title = title;
    }
}

/*
 * Base binding for an action card. It keeps the bound TodayEntryTile in mItem and exposes nine
 * views as non-null final fields. ActionCardBindingImpl fills those fields by passing views to the
 * protected constructor, whose parameter order differs from the field order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.velronor.today.TodayEntryTile;

public abstract class ActionCardBinding extends ViewDataBinding  {

    /**
     * Stays null until ActionCardBindingImpl.setItem stores a tile; a null tile binds as empty
     * text.
     */
    @Bindable
    protected TodayEntryTile mItem;
    // views
    @NonNull
    public final Barrier actionBarrier;
    @NonNull
    public final AppCompatTextView caption;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView heroImage;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Each view argument is assigned to the field of the same name. Three parameters are
     * AppCompatTextView and three are AppCompatImageView, so swapping two of the same type
     * compiles but wires the wrong view.
     */
    protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier actionBarrier, AppCompatTextView title, AppCompatTextView subtitle, AppCompatImageView icon, Guideline guideline, AppCompatImageView heroImage, AppCompatImageView thumbnail, ConstraintLayout layoutContainer, AppCompatTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarrier = actionBarrier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.guideline = guideline;
        this.heroImage = heroImage;
        this.thumbnail = thumbnail;
        this.layoutContainer = layoutContainer;
        this.caption = caption;
    }
}

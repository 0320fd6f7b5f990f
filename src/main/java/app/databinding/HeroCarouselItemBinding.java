/*
 * Base binding for the hero_carousel_item layout. It keeps the bound TodayEntryTile and exposes
 * eight views, including a StyledPlayerView, as non-null final fields. The inflate methods build
 * the layout through ViewDataBinding.inflateInternal and cast the result to this type. How setItem
 * stores the tile is left to the implementing class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brarelix.jalrovia.velronor.R;

import app.velronor.today.TodayEntryTile;

public abstract class HeroCarouselItemBinding extends ViewDataBinding  {

    /**
     * Stays null until an implementation's setItem stores a tile.
     */
    @Bindable
    protected TodayEntryTile mItem;
    // views
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView heroImage;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Views must come in parameter order: three share AppCompatTextView and three share
     * AppCompatImageView, so swapping two of the same type compiles but binds the wrong view.
     */
    protected HeroCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView primaryText, AppCompatTextView secondaryText, AppCompatImageView icon, Guideline guideline, AppCompatImageView heroImage, AppCompatImageView image, StyledPlayerView playerView, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.guideline = guideline;
        this.heroImage = heroImage;
        this.image = image;
        this.playerView = playerView;
        this.label = label;
    }

    @NonNull
    public static HeroCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeroCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The cast relies on the hero_carousel_item layout mapping to a binding of this type.
        return (HeroCarouselItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hero_carousel_item, root, attachToParent, component);
    }

    /**
     * HeroCarouselItemBindingImpl stores the tile, raises dirty bit 0x1 and requests a rebind;
     * null is allowed.
     */
    public abstract void setItem(@Nullable TodayEntryTile item);
}

/*
 * Binds a TodayEntryTile to a hero carousel card. setItem stores the tile under the heroItem id
 * and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind. executeBindings
 * takes and clears the flags under the lock, reads the tile, then pushes texts, the placeholder
 * drawable and two visibilities to the views. The heroImage, playerView and guideline are only
 * located, never written.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.brarelix.jalrovia.velronor.R;

import java.util.List;

import app.velronor.today.BindingIds;
import app.velronor.today.TodayEntryTile;

public class HeroCarouselItemBindingImpl extends HeroCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by resource id and take slots 6 to 8; the card root and the
        // views that receive values fill slots 0 to 5.
        sViewsWithIds.put(R.id.heroImage, 6);
        sViewsWithIds.put(R.id.playerView, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;

    public HeroCarouselItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the card root plus the eight views that HeroCarouselItemBinding holds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HeroCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot: for example primaryText comes from slot 5, image from slot 2 and
        // playerView from slot 7.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (Guideline) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (StyledPlayerView) bindings[7]
            , (AppCompatTextView) bindings[4]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Forces one full pass right after construction; with no tile that pass clears the three
        // texts, hides the icon and shows the image with no drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is harmless because 0x2 alone still
                // passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.heroItem is accepted; other ids return false and leave the tile
        // unchanged.
        if (BindingIds.heroItem == variableId) {
            setItem((TodayEntryTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TodayEntryTile item) {
        this.mItem = item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under heroItem, the same id setVariable accepts, then schedules the rebind
        // instead of writing views here.
        notifyPropertyChanged(BindingIds.heroItem);
        super.requestRebind();
    }

    /**
     * Always false: no observable fields are registered, so a field change never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setItem during the view writes raises
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayEntryTile item = mItem;
        java.lang.String tileTitle = null;
        boolean tileImportant = false;
        java.lang.String buttonUrl = null;
        java.lang.String tileLabel = null;
        int tileImportantVISIBLEGONE = 0;
        boolean tileImpressionEventsJavaLangObjectNull = false;
        List<?> tileImpressionEvents = null;
        int tileImpressionEventsJavaLangObjectNullVISIBLEGONE = 0;
        Drawable tilePlaceholder = null;

        // Either bit, 0x1 from setItem or 0x2 from invalidateAll, triggers the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null tile keeps every default: null texts and events, and tileImportant false.
                if (item != null) {
                    // read item.title
                    tileTitle = item.getTitle();
                    // read item.important
                    tileImportant = item.getImportant();
                    // read item.subtitle
                    buttonUrl = item.getSubtitle();
                    // read item.label
                    tileLabel = item.getLabel();
                    // read item.impressionEvents
                    tileImpressionEvents = item.getImpressionEvents();
                    // read item.placeholder
                    tilePlaceholder = item.getPlaceholder();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tileImportant) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.impressionEvents == null
                tileImpressionEventsJavaLangObjectNull = ((tileImpressionEvents) == (null));
                // read item.important ? View.VISIBLE : View.GONE
                tileImportantVISIBLEGONE = (tileImportant) ? 0 : 8;
            if((dirtyFlags & 0x3L) != 0) {
                if(tileImpressionEventsJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.impressionEvents == null ? View.VISIBLE : View.GONE
                tileImpressionEventsJavaLangObjectNullVISIBLEGONE = ((tileImpressionEventsJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // There are no per-field bits, so every pass rewrites all six view properties.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, tileTitle);
            // secondaryText shows the tile's label, while the label view, written below, shows the
            // tile's subtitle.
            TextViewBindingAdapter.setText(this.secondaryText, tileLabel);
            // Example: important true gives 0 (VISIBLE); important false, or a null tile, gives 8
            // (GONE).
            this.icon.setVisibility(tileImportantVISIBLEGONE);
            ImageViewBindingAdapter.setImageDrawable(this.image, tilePlaceholder);
            // The image shows only when impression events are null; any non-null list, even an
            // empty one, hides it.
            this.image.setVisibility(tileImpressionEventsJavaLangObjectNullVISIBLEGONE);
            TextViewBindingAdapter.setText(this.label, buttonUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

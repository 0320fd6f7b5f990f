/*
 * Binds a TodayEntryTile to an action card. setItem stores the tile and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and either call requests a rebind. executeBindings takes and clears
 * the flags under the object lock, reads the tile's fields, then writes text, a drawable and
 * visibilities to the card views. The constructor maps the layout into a ten-slot array, hands the
 * views to ActionCardBinding and calls invalidateAll, so the first pass always binds.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.brarelix.jalrovia.velronor.R;

import java.util.List;

import app.velronor.today.BindingIds;
import app.velronor.today.TodayEntryTile;

public class ActionCardBindingImpl extends ActionCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are located by resource id and get slots 6 to 9; the card root and the views
        // that receive values fill slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContainer, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.actionBarrier, 8);
        sViewsWithIds.put(R.id.heroImage, 9);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;

    public ActionCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the card root at index 0 plus the nine views passed up to ActionCardBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is in slot order, not parameter order, so each cast picks its own slot: for
        // example title comes from slot 5 and thumbnail from slot 1.
        super(bindingComponent, root, 0
            , (Barrier) bindings[8]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (Guideline) bindings[7]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.thumbnail.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Forces one full pass even if setItem is never called; with mItem null that pass clears
        // the three texts, hides the icon and shows the thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 bit, which does no harm because 0x2
                // alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, and again after each setItem, until an executeBindings pass
        // resets the flags to zero.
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
        // Only BindingIds.item is accepted; other ids return false and leave mItem as it was, and
        // a value of another type fails the cast with ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((TodayEntryTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TodayEntryTile item) {
        // A null tile is accepted and binds as empty text, with the icon hidden and the thumbnail
        // shown.
        this.mItem = item;
        synchronized(this) {
            // OR keeps an already pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the item property first, then a rebind is requested instead of
        // writing views here.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    /**
     * Always false: the local field count passed up is 0, so no observable field can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step, so a setItem that arrives while the views are
        // being written raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayEntryTile item = mItem;
        java.lang.String titleTitle = null;
        boolean tileImportant = false;
        java.lang.String subtitleSubtitle = null;
        java.lang.String captionText = null;
        int tileImportantVISIBLEGONE = 0;
        boolean tileImpressionEventsJavaLangObjectNull = false;
        int thumbnailVISIBLEGONE = 0;
        List<?> tileImpressionEvents = null;
        int titleVisibility = 0;
        Drawable tilePlaceholder = null;

        // The 0x3 mask matches either bit, 0x1 from setItem or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null tile every local keeps its default: null strings and events,
                // tileImportant false and titleVisibility 0.
                if (item != null) {
                    // read item.title
                    titleTitle = item.getTitle();
                    // read item.label
                    subtitleSubtitle = item.getLabel();
                    // read item.subtitle
                    captionText = item.getSubtitle();
                    // read item.impressionEvents
                    tileImpressionEvents = item.getImpressionEvents();
                    // read item.placeholder
                    tilePlaceholder = item.getPlaceholder();
                    // read item.important
                    tileImportant = item.getImportant();
                    // read item.titleVisibility
                    titleVisibility = item.getTitleVisibility();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tileImportant) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.impressionEvents == null
                tileImpressionEventsJavaLangObjectNull = ((tileImpressionEvents) == (null));
                // read item.important ? View.VISIBLE : View.GONE
                tileImportantVISIBLEGONE = (tileImportant) ? 0 : 8;
            if((dirtyFlags & 0x3L) != 0) {
                if(tileImpressionEventsJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.impressionEvents == null ? View.VISIBLE : View.GONE
                thumbnailVISIBLEGONE = ((tileImpressionEventsJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // There is no per-field bit, so every pass rewrites all seven view properties together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleTitle);
            // The tile's value goes straight to setVisibility, so it must be a View visibility
            // constant; a null tile gives 0, which is VISIBLE.
            this.title.setVisibility(titleVisibility);
            // The subtitle view shows the tile's label, while the caption view, written below,
            // shows the tile's subtitle.
            TextViewBindingAdapter.setText(this.subtitle, subtitleSubtitle);
            // Example: important true gives 0 (VISIBLE); important false, or a null tile, gives 8
            // (GONE).
            this.icon.setVisibility(tileImportantVISIBLEGONE);
            ImageViewBindingAdapter.setImageDrawable(this.thumbnail, tilePlaceholder);
            // Shown only when the tile has no impression events: a null list gives VISIBLE, and
            // any non-null list, even an empty one, gives GONE.
            this.thumbnail.setVisibility(thumbnailVISIBLEGONE);
            TextViewBindingAdapter.setText(this.caption, captionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

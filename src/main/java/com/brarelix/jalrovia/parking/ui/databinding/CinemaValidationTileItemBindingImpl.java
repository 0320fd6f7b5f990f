/*
 * Concrete binding for the cinema validation tile. The constructor locates seven views through
 * mapBindings, and invalidateAll then schedules the first executeBindings, which installs the
 * validate button's click listener. Clicks come back through _internalCallbackOnClick and are
 * forwarded to whatever tile is bound at that moment, so changing the item never requires
 * rebinding the listener. mDirtyFlags is guarded by synchronized(this) and records what changed:
 * bit 0x1 means the item changed, and bit 0x2 means the listener must be installed.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener;

public class CinemaValidationTileItemBindingImpl extends CinemaValidationTileItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 2 to 6 of the bindings array. Slot 0 (root) and slot 1 (button)
        // are found by their tags, which the constructor clears afterwards. These slot numbers
        // must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brarelix.jalrovia.parking.ui.R.id.icon, 2);
        sViewsWithIds.put(com.brarelix.jalrovia.parking.ui.R.id.heading, 3);
        sViewsWithIds.put(com.brarelix.jalrovia.parking.ui.R.id.title, 4);
        sViewsWithIds.put(com.brarelix.jalrovia.parking.ui.R.id.description, 5);
        sViewsWithIds.put(com.brarelix.jalrovia.parking.ui.R.id.divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public CinemaValidationTileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CinemaValidationTileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.validateNowButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback5 is created, because the first executeBindings installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced by just the
                // listener bit.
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
        // Only BR.item is accepted, and any other id returns false without changing anything. A
        // value that is not a CinemaValidationTile throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTile Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings only tests 0x2, so a new item changes no view.
            // Clicks pick up the new item through mItem.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTile item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Clicks that arrive before setItem, or after setItem(null), are dropped here.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onValidateNowClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made during this pass stays
            // set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.validateNowButton.setOnClickListener(mCallback5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a CinemaValidationTile to the tile layout. Its only data-driven behavior is sending clicks
 * on the validate-now button to the item. A two-bit dirty mask drives the work: setItem sets 0x1
 * and invalidateAll sets 0x2. executeBindings clears the mask and attaches the click listener only
 * when 0x2 is present. The listener reads mItem at click time, so replacing the item needs no
 * listener change. A click with no item set does nothing.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.ui.R;

public class CinemaValidationTileItemBindingImpl extends CinemaValidationTileItemBinding implements com.jalrovia.parking.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views have no expressions bound to them and take slots 2 to 6. Slot 0
        // holds the root layout and slot 1 the validate button.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public CinemaValidationTileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the view tree into a seven-slot array: root, button, and the five
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CinemaValidationTileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: description 5, divider
        // 6, heading 3, icon 2, title 4, button 1. Zero means no observable fields are tracked.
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
        mCallback6 = new com.jalrovia.parking.ui.generated.callback.OnClickListener(this, 1);
        // Starts with only 0x2 set, so the first executeBindings installs the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment instead of OR, which drops any pending item bit. 0x2 alone
                // is enough because the listener is the only binding.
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
        // Only the item variable is recognised. Any other id returns false, so the caller can tell
        // the value was ignored.
        if (BR.item == variableId) {
            setItem((com.jalrovia.parking.today.cinema.ui.CinemaValidationTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.jalrovia.parking.today.cinema.ui.CinemaValidationTile Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 never causes view work in executeBindings, since no view shows item data.
            // The rebind still runs and only clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so bits set during binding by a
            // concurrent setItem survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x2 and the listener is attached. After setItem
        // alone it is 0x1 and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.validateNowButton.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.jalrovia.parking.today.cinema.ui.CinemaValidationTile item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // The item is read when the click happens. sourceId is ignored because only one callback
        // exists. With a null item the click is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onValidateNowClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

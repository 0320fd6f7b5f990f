/*
 * Binds a HomeParkingTileViewModel onto the single root HomeParkingTileView. setItem records the
 * change and requests a rebind. executeBindings then reads the title, subtitle, icon resource and
 * click function from the item and passes each one through the BindingAdaptersKt functions. The
 * values are read once per pass and are not observed, so later changes inside the view model
 * appear only after setItem or invalidateAll.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;

public class LayoutParkingHomeTileBindingImpl extends LayoutParkingHomeTileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.brarelix.jalrovia.parking.compose.HomeParkingTileView mboundView0;

    public LayoutParkingHomeTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds only the root, and no ids need mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutParkingHomeTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.brarelix.jalrovia.parking.compose.HomeParkingTileView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the adapters run once even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the initial or forced pass.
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
        if (BR.item == variableId) {
            setItem((com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item. Either bit satisfies the 0x3 mask in executeBindings.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel item = mItem;
        int itemIconRes = 0;
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnClickListener = null;
        java.lang.String itemTitle = null;
        java.lang.String itemSubTitle = null;

        // Mask 0x3 covers both the item bit and the forced bit, so every pass that has any bit set
        // re-reads the item.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults: null title and subtitle, a null
                // click function and icon 0. The adapters below still run with these values. For
                // example, setItem(null) after a real item passes title null and icon 0 to the
                // view.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                    // read item.onClickListener
                    itemOnClickListener = item.getOnClickListener();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Calls the adapters in a fixed order: click first, then title, subtitle and image.
            com.brarelix.jalrovia.parking.ui.BindingAdaptersKt.onClick(this.mboundView0, itemOnClickListener);
            com.brarelix.jalrovia.parking.ui.BindingAdaptersKt.title(this.mboundView0, itemTitle);
            com.brarelix.jalrovia.parking.ui.BindingAdaptersKt.subTitle(this.mboundView0, itemSubTitle);
            com.brarelix.jalrovia.parking.ui.BindingAdaptersKt.imageSrc(this.mboundView0, itemIconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

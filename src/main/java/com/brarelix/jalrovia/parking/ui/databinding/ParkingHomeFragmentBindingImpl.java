/*
 * Locates the home screen's root container, carousel, dots and menu list by id and exposes them
 * through the parent's fields, but pushes no model values into any view. setModel only stores the
 * model, and executeBindings only clears the dirty flags, so the only effect of the constructor's
 * invalidateAll is to make hasPendingBindings true until the first pass runs. Callers must wire
 * the carousel, dots and menu list themselves.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;

public class ParkingHomeFragmentBindingImpl extends ParkingHomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are found by id at slots 1 to 3, since none of them carries a binding
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plateCarousel, 1);
        sViewsWithIds.put(R.id.dots, 2);
        sViewsWithIds.put(R.id.menuRecyclerView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParkingHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root ConstraintLayout at 0, then plateCarousel, dots and menuRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ParkingHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.brarelix.jalrovia.design.view.WrapHeightViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the model id is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel Model) {
        // Stores the model and nothing else: no dirty bit is set, no property change is sent, and
        // no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass resets the flags to zero, so hasPendingBindings returns false afterwards;
            // no view is written.
            mDirtyFlags = 0;
        }
    }
}

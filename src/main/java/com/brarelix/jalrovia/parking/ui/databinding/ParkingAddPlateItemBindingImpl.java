/*
 * Fills the add-plate item's title and message from an AddPlateViewModel, re-reading both whenever
 * a dirty bit is set. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings
 * snapshots and clears them under the lock, then calls title and message with the root's Context
 * and passes each result to BindingAdapters.formatText. The constructor finishes with
 * invalidateAll so the views are formatted once even while the model is still null.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarelix.jalrovia.parking.ui.BR;

import adapters.BindingAdapters;

public class ParkingAddPlateItemBindingImpl extends ParkingAddPlateItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because every view in the bindings array carries an expression and
        // is found through its binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParkingAddPlateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root ConstraintLayout, 1 the title view, and 2 the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParkingAddPlateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // addPlateMessage takes slot 2 and addPlateTitle slot 1, matching the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.addPlateMessage.setTag(null);
        this.addPlateTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of ORing, which is harmless because any
                // set bit triggers a full re-read.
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
        // Ids other than the view model are refused with a false return.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock before requestRebind, so the pass it schedules is sure to see the
            // bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Clearing here, before the model is read, lets a setViewModel made during the pass
            // set a new bit and schedule another pass.
            mDirtyFlags = 0;
        }
        com.brarelix.jalrovia.parking.viewmodel.AddPlateViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitleJavaLangCharSequence = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelMessageJavaLangCharSequence = null;

        // Example: a snapshot of 0x2 from the constructor gives 0x2 AND 0x3, which is nonzero, so
        // both strings are fetched if a model is already present.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model both locals stay null and formatText receives null for each view.
                if (viewModel != null) {
                    // read viewModel.title(getRoot().getContext())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitleJavaLangCharSequence = viewModel.title(getRoot().getContext());
                    // read viewModel.message(getRoot().getContext())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMessageJavaLangCharSequence = viewModel.message(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both calls run on every pass where a bit was set, even if only one of the strings
            // changed.
            BindingAdapters.formatText(this.addPlateMessage, androidxDatabindingViewDataBindingSafeUnboxViewModelMessageJavaLangCharSequence);
            BindingAdapters.formatText(this.addPlateTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleJavaLangCharSequence);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the share-plate management layout to a SharePlateManagementViewModel and drives the nested
 * binding of its included menu item. The only view this binding sets itself is the visibility of
 * the included item's root, taken from learnMoreVisibility(). Other work passes through to
 * simpleMenuItem: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the child as well.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import app.databinding2.SimpleMenuItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;

public class SharePlateManagementFragmentBindingImpl extends SharePlateManagementFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots; slot 1, the ConstraintLayout, contains the simple_menu_item
        // layout, whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"simple_menu_item"}
            , new int[] {2}
            , new int[] {com.brarelix.jalrovia.design.R.layout.simple_menu_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id; slot 0 is the root ScrollView.
        sViewsWithIds.put(R.id.sharePlateDescription, 3);
        sViewsWithIds.put(R.id.sharePlateAdditionalDescription, 4);
        sViewsWithIds.put(R.id.menuRecyclerView, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    // dirty flags
    private long mDirtyFlags = -1L;

    public SharePlateManagementFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SharePlateManagementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, for the included binding, which setContainedBinding registers
        // below.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (SimpleMenuItemBinding) bindings[2]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        // Registers the child in slot 0 so its changes reach onFieldChange and mark bit 0x1 here.
        setContainedBinding(this.simpleMenuItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the included binding changed, 0x2 means the model was replaced,
                // and 0x4 means a full refresh.
                mDirtyFlags = 0x4L;
        }
        // The child is refreshed too, so one call redraws both layouts.
        simpleMenuItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child's bindings run
        // inside this binding's executeBindings.
        if (simpleMenuItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2, together with 0x4, forms the 0x6 mask that re-reads the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its own LiveData observation follows the
        // same lifecycle.
        simpleMenuItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleMenuItem((SimpleMenuItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimpleMenuItem(SimpleMenuItemBinding SimpleMenuItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // Bit 0x1 matches no mask in executeBindings; it only makes a pass run, and each
                // pass ends by executing the child.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // With a null model the visibility stays 0, which is View.VISIBLE.
        int modelLearnMoreVisibility = 0;
        com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel model = mModel;

        // For example, if only the child changed, dirtyFlags is 0x1, so 0x1 & 0x6 is zero and the
        // visibility is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.learnMoreVisibility()
                    modelLearnMoreVisibility = model.learnMoreVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Shows or hides the whole included item through its root view.
            this.simpleMenuItem.getRoot().setVisibility(modelLearnMoreVisibility);
        }
        // Runs the child's pending bindings on every pass, after this binding's own.
        executeBindingsOn(simpleMenuItem);
    }
}

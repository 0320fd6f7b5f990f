/*
 * Keeps the statement date range form in sync with its view model. The start date, end date and
 * button-enabled state come from three `LiveData` values, each registered as an observed local
 * field. When the view model or one of those `LiveData` objects changes, a bit is set in
 * `mDirtyFlags` and a rebind is requested. `executeBindings` then re-reads and re-registers only
 * the groups whose mask matches, and writes the date texts and the button's enabled state. A
 * lifecycle owner from the caller is needed for the `LiveData` observers to deliver updates.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.View;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;

import adapters.BindingAdapters;

public class ParkingStatementDateRangeFragmentBindingImpl extends ParkingStatementDateRangeFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two input layouts have ids but no bound expressions, so they get slots 4 and 5 after
        // the root and the three bound views.
        sViewsWithIds.put(R.id.inputStartDateLayout, 4);
        sViewsWithIds.put(R.id.inputEndDateLayout, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ParkingStatementDateRangeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: root at 0, start date at 1, end date at 2, button at 3, then the two input
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ParkingStatementDateRangeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, one per observed `LiveData`: end date as field 0, start date
        // as 1, enable-button as 2, which matches the switch in `onFieldChange`.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.createStatementButton.setTag(null);
        this.endDate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startDate.setTag(null);
        setRootTag(root);
        // The constructor ends by queuing a full bind so the fields are filled once a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit `0x10` is the invalidate-all bit. Each group mask below includes it, so one
                // call refreshes everything.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit `0x8` is part of all three group masks, so replacing the view model re-reads and
            // re-registers all three `LiveData` values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the one used in `updateLiveDataRegistration`. Unknown indexes report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGetEnableButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEndDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelEndDate, int fieldId) {
        // Only a whole-object change marks the field dirty. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetEnableButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGetEnableButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        java.lang.String viewModelEndDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetEnableButton = null;
        java.lang.String viewModelStartDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEndDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStartDate = null;
        com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelGetEnableButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnableButtonGetValue = false;

        // Skips all reads when no relevant bit is set. The mask `0x1f` is the union of all five
        // flags.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask `0x19` = `0x1` (end date) + `0x8` (view model) + `0x10` (invalidate). For
            // example, a start-date change alone (`0x2`) leaves the end date untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEndDate()
                        viewModelEndDate = viewModel.getEndDate();
                    }
                    // Swaps the observer for slot 0 to the current `LiveData`. Passing null, when
                    // there is no view model or no `LiveData`, removes the old observer so a
                    // previous view model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelEndDate);


                    if (viewModelEndDate != null) {
                        // read viewModel.getEndDate().getValue()
                        viewModelEndDateGetValue = viewModelEndDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getStartDate()
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    // Registers the start-date `LiveData` in slot 1, so its changes arrive as
                    // local field 1 and set bit `0x2`.
                    updateLiveDataRegistration(1, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.getStartDate().getValue()
                        viewModelStartDateGetValue = viewModelStartDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEnableButton()
                        viewModelGetEnableButton = viewModel.getEnableButton();
                    }
                    // Registers the enable-button `LiveData` in slot 2, so its changes set bit
                    // `0x4`.
                    updateLiveDataRegistration(2, viewModelGetEnableButton);


                    if (viewModelGetEnableButton != null) {
                        // read viewModel.getEnableButton().getValue()
                        viewModelGetEnableButtonGetValue = viewModelGetEnableButton.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnableButton().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnableButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetEnableButtonGetValue);
            }
        }
        // The write masks match the read masks, so a view is touched only when its value was just
        // recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.createStatementButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelGetEnableButtonGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null value from a missing view model is passed on to `setText` as it is.
            BindingAdapters.setText(this.endDate, viewModelEndDateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setText(this.startDate, viewModelStartDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endDate
        flag 1 (0x2L): viewModel.startDate
        flag 2 (0x4L): viewModel.getEnableButton()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

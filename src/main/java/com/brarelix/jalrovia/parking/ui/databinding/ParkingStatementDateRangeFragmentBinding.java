/*
 * Declares the binding type for the statement date range layout: it exposes the start and end date
 * fields with their input layouts, the create-statement button and the view model variable. The
 * static `inflate` and `bind` overloads all end in `ViewDataBinding` calls with
 * `R.layout.parking_statement_date_range_fragment`. The overloads without a component pass null,
 * so they use the default binding component. The concrete subclass supplies `setViewModel` and the
 * binding logic.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel;
import com.brarelix.jalrovia.parking.ui.R;

/**
 * Holds the view references found by layout id, so callers reach views without calling
 * `findViewById`.
 */
public abstract class ParkingStatementDateRangeFragmentBinding extends ViewDataBinding {
    public final Button createStatementButton;
    public final TextInputEditText endDate;
    public final TextInputLayout inputEndDateLayout;
    public final TextInputLayout inputStartDateLayout;
    public final TextInputEditText startDate;
    /**
     * Set only through the subclass's `setViewModel`. It is null until then, and `getViewModel`
     * returns it unchanged.
     */
    protected ParkingStatementDateRangeViewModel mViewModel;

    /**
     * The local field count is passed to the base class, which sizes its observer slots from it.
     * Each view argument is stored unchanged in its public field.
     */
    protected ParkingStatementDateRangeFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button createStatementButton, TextInputEditText endDate,
        TextInputLayout inputEndDateLayout, TextInputLayout inputStartDateLayout,
        TextInputEditText startDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createStatementButton = createStatementButton;
        this.endDate = endDate;
        this.inputEndDateLayout = inputEndDateLayout;
        this.inputStartDateLayout = inputStartDateLayout;
        this.startDate = startDate;
    }

    /**
     * The implementation stores the view model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(ParkingStatementDateRangeViewModel viewModel);

    public ParkingStatementDateRangeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument overload with a null component. The result of
     * `getDefaultComponent` is not used here.
     */
    public static ParkingStatementDateRangeFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ParkingStatementDateRangeFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ParkingStatementDateRangeFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ParkingStatementDateRangeFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // `inflateInternal` inflates the layout resource and returns the binding attached to the
        // inflated views. `attachToRoot` has the same meaning as in `LayoutInflater`.
        return ViewDataBinding.<ParkingStatementDateRangeFragmentBinding>inflateInternal(inflater, R.layout.parking_statement_date_range_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static ParkingStatementDateRangeFragmentBinding inflate(
            LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view.
        return ViewDataBinding.<ParkingStatementDateRangeFragmentBinding>inflateInternal(inflater, R.layout.parking_statement_date_range_fragment, null, false, component);
    }

    @Deprecated
    public static ParkingStatementDateRangeFragmentBinding bind(View view,
            Object component) {
        // Binds views that are already inflated. The cast assumes the view comes from the date
        // range layout.
        return (ParkingStatementDateRangeFragmentBinding)bind(component, view, R.layout.parking_statement_date_range_fragment);
    }
}

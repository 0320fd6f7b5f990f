/*
 * Declares the view fields and the model slot for the share-plate management layout, including
 * simpleMenuItem, the binding of an included menu-item layout. It also offers static ways to
 * inflate that layout or attach to an already inflated one. A subclass implements setModel, and
 * callers obtain instances from inflate or bind.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import app.databinding2.SimpleMenuItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel;
import com.brarelix.jalrovia.parking.ui.R;

public abstract class SharePlateManagementFragmentBinding extends ViewDataBinding {
    public final RecyclerView menuRecyclerView;
    public final ScrollView scrollView;
    public final AppCompatTextView sharePlateAdditionalDescription;
    public final AppCompatTextView sharePlateDescription;
    public final SimpleMenuItemBinding simpleMenuItem;
    /**
     * Set through setModel and read by getModel; null until a model is set.
     */
    protected SharePlateManagementViewModel mModel;

    /**
     * The fields are final and set once here; simpleMenuItem is a binding object rather than a
     * view, so the included item's views are reached through it.
     */
    protected SharePlateManagementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView menuRecyclerView
        , ScrollView scrollView
        , AppCompatTextView sharePlateAdditionalDescription
        , AppCompatTextView sharePlateDescription
        , SimpleMenuItemBinding simpleMenuItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRecyclerView = menuRecyclerView;
        this.scrollView = scrollView;
        this.sharePlateAdditionalDescription = sharePlateAdditionalDescription;
        this.sharePlateDescription = sharePlateDescription;
        this.simpleMenuItem = simpleMenuItem;
    }

    public abstract void setModel(SharePlateManagementViewModel model);

    public SharePlateManagementViewModel getModel() {
        return mModel;
    }

    public static SharePlateManagementFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SharePlateManagementFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * For a view already inflated from share_plate_management_fragment; the result is cast to this
     * type.
     */
    public static SharePlateManagementFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    @Deprecated
    public static SharePlateManagementFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates R.layout.share_plate_management_fragment and returns its
        // binding, cast to this type.
        return (SharePlateManagementFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_plate_management_fragment, parent, attachToParent, component);
    }

    @Deprecated
    public static SharePlateManagementFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the four-argument form, with no parent and no attachment.
        return (SharePlateManagementFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_plate_management_fragment, null, false, component);
    }

    @Deprecated
    public static SharePlateManagementFragmentBinding bind(View view, Object component) {
        return (SharePlateManagementFragmentBinding)ViewDataBinding.bind(component, view, R.layout.share_plate_management_fragment);
    }
}

/*
 * Holds typed references to the views of the share_plate_management_fragment layout and to the
 * SharePlateManagementViewModel bound to it under the variable name model. Static factories
 * inflate that layout or attach to an already inflated view. The shorter factories pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take a component, and those hand the
 * layout id to ViewDataBinding. Subclasses set each view field once through the constructor.
 */
package com.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.R;

public abstract class SharePlateManagementFragmentBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so only View methods such as visibility and click handling are
     * available on it without a cast.
     */
    @NonNull
    public final View layoutAboutSharing;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sharePlateAdditionalDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sharePlateDescription;
    /**
     * Written by setModel and read by getModel. Unlike the invite screens the variable is called
     * model, so setVariable expects BR.model.
     */
    @Bindable
    protected com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel mModel;

    protected SharePlateManagementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutAboutSharing
        , androidx.recyclerview.widget.RecyclerView menuRecyclerView
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView sharePlateAdditionalDescription
        , androidx.appcompat.widget.AppCompatTextView sharePlateDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAboutSharing = layoutAboutSharing;
        this.menuRecyclerView = menuRecyclerView;
        this.scrollView = scrollView;
        this.sharePlateAdditionalDescription = sharePlateAdditionalDescription;
        this.sharePlateDescription = sharePlateDescription;
    }

    /**
     * Implementations must store the model in mModel and request a rebind so the views catch up.
     */
    public abstract void setModel(@Nullable com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel model);
    @Nullable
    public com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SharePlateManagementFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharePlateManagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharePlateManagementFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SharePlateManagementFragmentBinding) ViewDataBinding.<SharePlateManagementFragmentBinding>inflateInternal(inflater, R.layout.share_plate_management_fragment, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SharePlateManagementFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SharePlateManagementFragmentBinding) ViewDataBinding.<SharePlateManagementFragmentBinding>inflateInternal(inflater, R.layout.share_plate_management_fragment, root, attachToRoot, bindingComponent);
    }

    public static SharePlateManagementFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SharePlateManagementFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Assumes view is the root of a share_plate_management_fragment layout. The library maps
        // its children into a binding for that layout id.
        return (SharePlateManagementFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.share_plate_management_fragment);
    }
}

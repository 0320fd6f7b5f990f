/*
 * Holds typed references to the views of the share_plate_invite_fragment layout and to the
 * InviteSharePlateViewModel bound to it. Static factories either inflate that layout or attach to
 * an already inflated view. Every factory ends in a ViewDataBinding call that builds the concrete
 * binding for the layout, and the shorter overloads just pass
 * DataBindingUtil.getDefaultComponent(). Subclasses fill the view fields once, through the
 * constructor, and decide in setViewModel how a new view model reaches the views.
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

public abstract class SharePlateInviteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonSendInvite;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView caption;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputEmailLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView learnLink;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Written by setViewModel, which also calls notifyPropertyChanged(BR.viewModel) so
     * property-change listeners hear of the swap. The value may be null.
     */
    @Bindable
    protected com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and each view
     * argument must be the view at its place in the layout. The fields are final, so they cannot
     * be swapped later.
     */
    protected SharePlateInviteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonSendInvite
        , androidx.appcompat.widget.AppCompatTextView caption
        , com.google.android.material.textfield.TextInputEditText inputEmail
        , com.google.android.material.textfield.TextInputLayout inputEmailLayout
        , androidx.appcompat.widget.AppCompatTextView learnLink
        , androidx.appcompat.widget.AppCompatTextView message
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSendInvite = buttonSendInvite;
        this.caption = caption;
        this.inputEmail = inputEmail;
        this.inputEmailLayout = inputEmailLayout;
        this.learnLink = learnLink;
        this.message = message;
        this.scrollView = scrollView;
        this.title = title;
    }

    /**
     * Implementations must store the argument in mViewModel and request a rebind so the views
     * catch up.
     */
    public abstract void setViewModel(@Nullable com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel);
    @Nullable
    public com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SharePlateInviteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharePlateInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharePlateInviteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching the result anywhere.
        return (SharePlateInviteFragmentBinding) ViewDataBinding.<SharePlateInviteFragmentBinding>inflateInternal(inflater, R.layout.share_plate_invite_fragment, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SharePlateInviteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SharePlateInviteFragmentBinding) ViewDataBinding.<SharePlateInviteFragmentBinding>inflateInternal(inflater, R.layout.share_plate_invite_fragment, root, attachToRoot, bindingComponent);
    }

    public static SharePlateInviteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SharePlateInviteFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of a share_plate_invite_fragment layout. The library
        // looks up the binding for that layout id and maps the view's children into it.
        return (SharePlateInviteFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.share_plate_invite_fragment);
    }
}

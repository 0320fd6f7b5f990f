/*
 * Declares the view fields and the view model slot for the share-plate invite layout, and offers
 * static ways to inflate that layout or attach to an already inflated one. A subclass fills the
 * fields once through the constructor and implements setViewModel. Callers obtain instances from
 * inflate or bind rather than constructing them.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel;
import com.brarelix.jalrovia.parking.ui.R;

public abstract class SharePlateInviteFragmentBinding extends ViewDataBinding {
    public final Button buttonSendInvite;
    public final AppCompatTextView caption;
    public final TextInputEditText inputEmail;
    public final TextInputLayout inputEmailLayout;
    public final AppCompatTextView learnLink;
    public final AppCompatTextView message;
    public final ScrollView scrollView;
    public final AppCompatTextView title;
    /**
     * Holds the model passed to setViewModel; getViewModel and the subclass's bindings read it,
     * and it is null until set.
     */
    protected InviteSharePlateViewModel mViewModel;

    /**
     * Each view argument is stored in a final field, so the references stay fixed for the life of
     * the binding; _localFieldCount is the number of observer slots the subclass watches.
     */
    protected SharePlateInviteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonSendInvite
        , AppCompatTextView caption
        , TextInputEditText inputEmail
        , TextInputLayout inputEmailLayout
        , AppCompatTextView learnLink
        , AppCompatTextView message
        , ScrollView scrollView
        , AppCompatTextView title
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

    public abstract void setViewModel(InviteSharePlateViewModel viewModel);

    public InviteSharePlateViewModel getViewModel() {
        return mViewModel;
    }

    public static SharePlateInviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SharePlateInviteFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * For a view already inflated from share_plate_invite_fragment; the cast at the end requires
     * the view to come from that layout.
     */
    public static SharePlateInviteFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    @Deprecated
    public static SharePlateInviteFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates R.layout.share_plate_invite_fragment and returns the binding
        // for it, which is cast to this type.
        return (SharePlateInviteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_plate_invite_fragment, parent, attachToParent, component);
    }

    @Deprecated
    public static SharePlateInviteFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the four-argument form, with no parent and no attachment.
        return (SharePlateInviteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_plate_invite_fragment, null, false, component);
    }

    @Deprecated
    public static SharePlateInviteFragmentBinding bind(View view, Object component) {
        // The binding returned for this layout is cast to this type, so the view must have been
        // inflated from it.
        return (SharePlateInviteFragmentBinding)ViewDataBinding.bind(component, view, R.layout.share_plate_invite_fragment);
    }
}

/*
 * Binds the invite screen to an InviteSharePlateViewModel in both directions. emailAddress fills
 * the email field and every edit in that field is written back to it, enableSendButton enables the
 * send button, and message fills the message text. learnMoreVisibility() sets the learn link's
 * visibility, and a click on the learn link calls onOpenAboutVehicleWebsite(). setViewModel,
 * invalidateAll and the three LiveData observers set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes and clears those bits under the object lock, re-reads only the LiveData
 * whose bit, the view model bit or the initial bit is set, and pushes the results into the views.
 */
package com.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.ui.generated.callback.OnClickListener;

public class SharePlateInviteFragmentBindingImpl extends SharePlateInviteFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click callback for the learn link, created once in the constructor and installed on the
     * first binding pass only.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Target of the text watcher for the two-way email binding: on each edit it copies the field's
     * text into viewModel.emailAddress. It does nothing if the view model or that LiveData is
     * null, so text typed then is not saved. Setting the LiveData fires observer slot 0, which
     * rebinds the field with the same text.
     */
    private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailAddress.getValue()
            //         is viewModel.emailAddress.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEmail);
            // viewModelEmailAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.emailAddress != null
            boolean viewModelEmailAddressJavaLangObjectNull = false;
            // viewModel
            com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.emailAddress
                viewModelEmailAddress = viewModel.getEmailAddress();

                viewModelEmailAddressJavaLangObjectNull = (viewModelEmailAddress) != (null);
                if (viewModelEmailAddressJavaLangObjectNull) {




                    viewModelEmailAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.emailAddress
        flag 1 (0x2L): viewModel.enableSendButton
        flag 2 (0x4L): viewModel.message
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up by resource id go to indices 5 to 8. Indices 0 to 4 (the root, message,
        // inputEmail, buttonSendInvite and learnLink) are located through layout tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.inputEmailLayout, 7);
        sViewsWithIds.put(R.id.caption, 8);
    }

    public SharePlateInviteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SharePlateInviteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are three observable slots: 0 is emailAddress, 1 is enableSendButton and 2 is
        // message, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (android.widget.Button) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (android.widget.ScrollView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
        this.buttonSendInvite.setTag(null);
        this.inputEmail.setTag(null);
        this.learnLink.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the initial bit, which alone passes every mask in executeBindings. The
            // whole screen is rebuilt, and the watcher and listener are set.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks which dirty bit to set: slot 0 sets 0x1, slot 1 sets 0x2 and slot
        // 2 sets 0x4. An unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelEnableSendButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailAddress, int fieldId) {
        // Only a whole-value change counts, and true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnableSendButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableSendButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel ViewModel) {
        // Accepts null. The next pass then unregisters all three observers, leaves the fields
        // empty, disables the send button and leaves learnLink at visibility 0 (View.VISIBLE).
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelEmailAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableSendButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility = 0;
        java.lang.Boolean viewModelEnableSendButtonGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSendButtonGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        synchronized (this) {
            // Copying and clearing under the lock lets a change during this pass set new bits for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageGetValue = null;

        // Each group below tests its own bit together with 0x8 (view model) and 0x10 (initial).
        // The masks are 0x19 for emailAddress, 0x1a for enableSendButton, 0x1c for message and
        // 0x18 for learnMoreVisibility(). Example: a new message value sets only 0x4, so only 0x1c
        // matches, and only the message text is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // read viewModel.emailAddress


            if ((dirtyFlags & 0x19L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.emailAddress
                            viewModelEmailAddress = viewModel.getEmailAddress();
                        }
                    // Re-registering on each read moves observation to whatever LiveData the
                    // current view model returns, or drops it when that is null.
                    updateLiveDataRegistration(0, viewModelEmailAddress);


                        if (viewModelEmailAddress != null) {
                            // read viewModel.emailAddress.getValue()
                            viewModelEmailAddressGetValue = viewModelEmailAddress.getValue();
                        }
            }


            // read viewModel.enableSendButton


            if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.enableSendButton
                            viewModelEnableSendButton = viewModel.getEnableSendButton();
                        }
                    updateLiveDataRegistration(1, viewModelEnableSendButton);


                        // A null view model, a null LiveData or a null value all leave this
                        // Boolean null, so the send button ends up disabled.
                        if (viewModelEnableSendButton != null) {
                            // read viewModel.enableSendButton.getValue()
                            viewModelEnableSendButtonGetValue = viewModelEnableSendButton.getValue();
                        }


                        // a missing value counts as false
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSendButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableSendButtonGetValue);
            }


            if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.getMessage();
                        }
                    updateLiveDataRegistration(2, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.message.getValue()
                            viewModelMessageGetValue = viewModelMessage.getValue();
                        }
            }


                // learnMoreVisibility() is a plain call, not observed. It is re-read only when the
                // view model is replaced or all bindings are invalidated.
                if ((dirtyFlags & 0x18L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.learnMoreVisibility()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility = viewModel.learnMoreVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonSendInvite.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableSendButtonGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches, so the write-back from typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEmail, viewModelEmailAddressGetValue);
        }
        // The watcher and the click listener are installed on the first pass only. Both read
        // mViewModel when they fire, so they keep working after setViewModel swaps the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEmailandroidTextAttrChanged);
            this.learnLink.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.learnLink.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessageGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks with no view model set do nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onOpenAboutVehicleWebsite();
        }
    }
}

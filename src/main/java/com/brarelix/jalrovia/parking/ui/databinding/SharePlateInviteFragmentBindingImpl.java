/*
 * Binds the share-plate invite screen to an InviteSharePlateViewModel in both directions. Email
 * text flows from the emailAddress LiveData into inputEmail, and the user's edits flow back. The
 * send button's enabled state follows enableSendButton, the message text follows message, and the
 * learn link's visibility and clicks go to the view model. Each of the three LiveData objects has
 * its own observer slot and dirty bit, so a change to one updates only the views that depend on
 * it. Setters and observers only set bits and request a rebind; executeBindings consumes the bits
 * and applies the changes.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener;

public class SharePlateInviteFragmentBindingImpl extends SharePlateInviteFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 are found by id; slots 0 to 4 hold the root, message, inputEmail,
     * buttonSendInvite and learnLink, whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.inputEmailLayout, 7);
        sViewsWithIds.put(R.id.caption, 8);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers

    private InverseBindingListener inputEmailandroidTextAttrChanged = new InverseBindingListener() {
            // Installed on inputEmail through BindingAdapters.setTextWatcher in executeBindings,
            // and runs on each text change.
            @Override
            public void onChange() {
                // Writes the edited text back to viewModel.emailAddress
                java.lang.String callbackArg_0 = BindingAdapters.getText(inputEmail);
                // localize variables for thread safety
                // viewModel.emailAddress
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.emailAddress != null
                boolean viewModelEmailAddressJavaLangObjectNull = false;
                // viewModel
                com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;

                // With a null view model or a null emailAddress, the edit is dropped and stays
                // only in the view.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEmailAddress = viewModel.getEmailAddress();

                    viewModelEmailAddressJavaLangObjectNull = (viewModelEmailAddress) != (null);
                    if (viewModelEmailAddressJavaLangObjectNull) {

                        // setValue notifies the slot 0 observer, which sets bit 0x1; the next pass
                        // then hands the stored value to BindingAdapters.setText for inputEmail.
                        viewModelEmailAddress.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    // dirty flags
    private long mDirtyFlags = -1L;

    public SharePlateInviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indexes 0 to 8, as cast in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SharePlateInviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observer slots: 0 is emailAddress, 1 is enableSendButton and 2 is
        // message.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.buttonSendInvite.setTag(null);
        this.inputEmail.setTag(null);
        this.learnLink.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Starts with bit 0x10 so every branch runs on the first pass, which also installs the
        // text watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 emailAddress, 0x2 enableSendButton, 0x4 message, 0x8 view model
                // replaced, 0x10 full refresh. Every mask in executeBindings includes 0x10, so
                // this value alone refreshes everything.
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
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x1a, 0x19, 0x1c and 0x18 masks, so a new view model re-reads all
            // three LiveData objects and the visibility, but the listeners are not reinstalled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the ones passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableSendButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailAddress, int fieldId) {
        switch (fieldId) {
            // A whole-object change marks bit 0x1; other field ids are ignored and return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEnableSendButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableSendButton, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags together means a change during this pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailAddressGet = null;
        // These are the defaults for a null view model: visibility 0, which is View.VISIBLE, a
        // disabled button and null texts.
        int viewModelLearnMoreVisibility = 0;
        boolean viewModelEnableSendButtonGet = false;
        com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEnableSendButtonGetJavaLangObjectboolean = null;
        java.lang.String viewModelMessageGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableSendButton = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;

        // 0x1f matches any bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1a is 0x10 | 0x8 | 0x2. For example, an enableSendButton change sets only 0x2: 0x2
            // & 0x1a is nonzero, but 0x2 & 0x19, 0x1c and 0x18 are all zero, so only the button is
            // updated.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableSendButton
                        viewModelEnableSendButton = viewModel.getEnableSendButton();
                    }
                // Re-registering slot 1 moves observation to the current view model's LiveData.
                updateLiveDataRegistration(1, viewModelEnableSendButton);

                // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // null into false, so the button is disabled.
                if (viewModelEnableSendButton != null) {
                    // read viewModel.enableSendButton.get()
                    viewModelEnableSendButtonGetJavaLangObjectboolean = viewModelEnableSendButton.getValue();
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableSendButton.get())
                    viewModelEnableSendButtonGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableSendButtonGetJavaLangObjectboolean);
            }
            // 0x19 is 0x10 | 0x8 | 0x1; a typed edit sets 0x1 through the inverse listener, so
            // this branch re-reads emailAddress.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailAddress
                            viewModelEmailAddress = viewModel.getEmailAddress();
                        }
                    updateLiveDataRegistration(0, viewModelEmailAddress);

                    if (viewModelEmailAddress != null) {
                        // read viewModel.emailAddress.get()
                        viewModelEmailAddressGet = viewModelEmailAddress.getValue();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, so this runs for message changes, a new view model or a
            // full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.getMessage();
                        }
                    updateLiveDataRegistration(2, viewModelMessage);

                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.getValue();
                    }
            }
            // learnMoreVisibility() is a plain method rather than a LiveData, so it is re-read
            // only on 0x8 or 0x10, never on a LiveData change.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.learnMoreVisibility()
                        viewModelLearnMoreVisibility = viewModel.learnMoreVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.buttonSendInvite.setEnabled(viewModelEnableSendButtonGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setText(this.inputEmail, viewModelEmailAddressGet);
        }
        // The watcher and the click listener are installed only on a full refresh; both read
        // mViewModel when they fire, so a new view model needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setTextWatcher(this.inputEmail, null, null, null, inputEmailandroidTextAttrChanged);
            this.learnLink.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.learnLink.setVisibility(viewModelLearnMoreVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.setText(this.message, viewModelMessageGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is copied to a local so the check and the call use the same object; a click
        // with no view model does nothing. sourceId is not checked because the only callback has
        // id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onOpenAboutVehicleWebsite();
        }
    }
}

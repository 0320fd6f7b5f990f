/*
 * Implements the email-entry binding. It mirrors the view model's email address into the input,
 * feeds typed text back into that MutableLiveData, and enables the continue button from the view
 * model's email-match LiveData. Setting a view model, or a change in either observed LiveData,
 * sets a dirty bit and requests a rebind. executeBindings takes the bits under the lock, reads
 * again only the affected values and writes only the affected views.
 */
package account.databinding;

import app.profile.DeleteAccountViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import account.BR;
import adapters.BindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public class EmailEntryFragmentBindingImpl extends EmailEntryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the id-only views at slots 3 to 9. Slot 0 is the scroll root, 1 the email input and 2
     * the continue button.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.guidelineStart, 3);
        sViewIds.put(R.id.guidelineEnd, 4);
        sViewIds.put(R.id.title, 5);
        sViewIds.put(R.id.messageAndList, 6);
        sViewIds.put(R.id.message, 7);
        sViewIds.put(R.id.benefits, 8);
        sViewIds.put(R.id.inputEmailLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private InverseBindingListener emailAddressListener = new InverseBindingListener() {
        // Copies the input's current text into viewModel.getEmailAddress(). With no view model, or
        // a null LiveData, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmailAddress()
            String emailAddressGet = BindingAdapters.getTextString(emailInput);
            // viewModel
            DeleteAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> emailAddress = viewModel.getEmailAddress();
                if (emailAddress != null) {
                    emailAddress.setValue(((String) (emailAddressGet)));
                }
            }
        }
    };

    public EmailEntryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }
    private EmailEntryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are observed: 0 for the email address and 1 for the match state.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[8]
            , (Button) bindings[2]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[5]
            );
        this.continueButton.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because every mask in executeBindings (0xf, 0xd, 0xe, 0x8)
                // includes it.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is handled; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeleteAccountViewModel viewModel) {
        // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model causes both LiveData
        // values to be read again and moves both observer slots onto the new instance's LiveData.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailAddress((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailAddress(MutableLiveData<String> viewModelEmailAddress, int fieldId) {
        // Only BR._all marks the value dirty and returns true; the match-state handler below does
        // the same with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that lands mid-bind sets new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeleteAccountViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelEmailAddress = null;
        LiveData<Boolean> viewModelEnabled = null;

        java.lang.String viewModelEmailAddressGetValue = null;
        boolean viewModelEnabledGetValue = false;
        if ((dirtyFlags & 0xfL) != 0) {
                // For example, a new email value alone gives flags 0x1. 0x1 & 0xd is non-zero but
                // 0x1 & 0xe is zero, so only the email is read again and the button state is left
                // as is.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailAddress
                            viewModelEmailAddress = viewModel.getEmailAddress();
                        }
                        // A null LiveData here removes any observer left in slot 0 by an earlier
                        // view model.
                        updateLiveDataRegistration(0, viewModelEmailAddress);

                        // read viewModel.emailAddress.getValue()
                        viewModelEmailAddressGetValue = (viewModelEmailAddress != null) ? viewModelEmailAddress.getValue() : null;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.getEmailMatchState();
                        }
                        // safeUnbox maps a null or unset match state to false, so the button stays
                        // disabled until a true value arrives.
                        updateLiveDataRegistration(1, viewModelEnabled);

                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelEnabled != null) ? viewModelEnabled.getValue() : null);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.continueButton.setEnabled(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setText(this.emailInput, viewModelEmailAddressGetValue);
        }
        // The watcher is installed only on a full invalidate. It reads mViewModel at each change,
        // so a later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setTextWatcher(this.emailInput, null, null, null, emailAddressListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailAddress
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

/*
 * Keeps four text inputs of the profile form in step with four LiveData values of
 * EditProfileViewModel and writes two of the inputs back. A long bitmask records what is stale:
 * bits 1, 2, 4 and 8 are set by onFieldChange for LiveData slots 0 to 3, bit 16 by setViewModel
 * and bit 32 by invalidateAll. executeBindings takes and clears the mask under the lock, re-reads
 * and re-registers only the LiveData whose mask matches, then pushes values through
 * BindingAdapters. Two InverseBindingListeners, installed on a full pass, copy typed text back.
 */
package account.databinding;

import account.BR;

import adapters.BindingAdapters;
import app.profile.EditProfileViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {

        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Only views without binding expressions are listed (slots 5 to 12); slots 1 to 4, the
        // four inputs, and slot 0, the root, are filled by mapBindings from the inflated views'
        // tags, hence 13 slots.
        sViewIds.put(R.id.inputNameLayout, 5);
        sViewIds.put(R.id.hintName, 6);
        sViewIds.put(R.id.inputEmailLayout, 7);
        sViewIds.put(R.id.hintEmail, 8);
        sViewIds.put(R.id.inputCountryCodeLayout, 9);
        sViewIds.put(R.id.inputPhoneNumberLayout, 10);
        sViewIds.put(R.id.hintPhone, 11);
        sViewIds.put(R.id.marginSpacer, 12);
    }

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Four local fields match the four LiveData registrations in executeBindings. By slot:
        // nameInput 2, emailInput 3, countryCodeInput 1, phoneInput 4; nameLayout 5, emailLayout
        // 7, countryCodeLayout 9, phoneLayout 10; hints 6, 8, 11; spacer 12.
        super(bindingComponent, root, 4, (TextInputEditText) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (TextInputEditText) bindings[3], (TextInputLayout) bindings[9], (TextInputLayout) bindings[7], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (TextInputEditText) bindings[4], (TextInputLayout) bindings[10], (Space) bindings[12]);

        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.countryCodeInput.setTag(null);
        this.phoneInput.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 32 alone redoes everything, since every mask tested in executeBindings (49, 50,
            // 52, 56, 63) includes 32; it is also the only bit that installs the text watchers.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (BR.viewModel == variableId)
        {
            setViewModel((EditProfileViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable EditProfileViewModel ViewModel)
    {
        this.viewModel = ViewModel;
        synchronized (this)
        {
            // Bit 16 is in masks 49, 50, 52 and 56, so a new model re-reads and re-registers all
            // four LiveData but leaves the watchers alone; notifyPropertyChanged informs observers
            // of this binding and requestRebind schedules executeBindings.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local ids match the first argument of updateLiveDataRegistration: 0 is getMobileNumber,
        // 1 getFullName, 2 getPhoneNumber, 3 getEmail; unknown ids return false so no rebind
        // follows.
        switch (localFieldId)
        {
            case 0:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);

            case 1:
                return onCountryCodeChanged((MutableLiveData<String>) object, fieldId);

            case 2:
                return onEmailChanged((LiveData<String>) object, fieldId);

            case 3:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneChanged(MutableLiveData<String> ProfileData, int fieldId)
    {
        // Only a whole-value change (BR._all) marks the slot dirty and returns true to request a
        // rebind; any other field id is ignored.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onCountryCodeChanged(MutableLiveData<String> ProfileData, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(LiveData<String> ProfileData, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(MutableLiveData<String> ProfileData, int fieldId)
    {
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // The mask is copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits and lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String countryCode = null;
        String name = null;
        String email = null;
        EditProfileViewModel viewModel = this.viewModel;
        String phone = null;
        boolean nameNull = false;

        // Example: if only the mobile-number LiveData changes, the mask is 1; 1 & 49 is nonzero
        // but 1 & 50, 1 & 52 and 1 & 56 are zero, so only phoneInput is re-read and set.
        if ((dirtyFlags & 63) != 0)
        {


            if ((dirtyFlags & 49) != 0)
            {
                LiveData<String> phoneData = null;
                if (viewModel != null)
                {
                    phoneData = viewModel.getMobileNumber();
                }
                // With a null model, null is registered, dropping the previous observer for this
                // slot, and the input is then given null text.
                updateLiveDataRegistration(0, phoneData);
                if (phoneData != null)
                {
                    phone = phoneData.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0)
            {

                LiveData<String> countryCodeData = null;
                if (viewModel != null)
                {
                    countryCodeData = viewModel.getFullName();
                }
                updateLiveDataRegistration(1, countryCodeData);
                if (countryCodeData != null)
                {
                    countryCode = countryCodeData.getValue();
                }

                nameNull = countryCode == null;
                if ((dirtyFlags & 50) != 0)
                {
                    if (nameNull)
                    {
                        dirtyFlags |= 128;
                    }
                    else
                    {
                        dirtyFlags |= 64;
                    }
                }
            }
            if ((dirtyFlags & 52) != 0)
            {
                LiveData<String> nameData = null;
                if (viewModel != null)
                {
                    nameData = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(2, nameData);
                if (nameData != null)
                {
                    name = nameData.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0)
            {
                LiveData<String> emailData = null;
                if (viewModel != null)
                {
                    emailData = viewModel.getEmail();
                }
                updateLiveDataRegistration(3, emailData);
                if (emailData != null)
                {
                    email = emailData.getValue();
                }
            }
        }
        if ((dirtyFlags & 50) != 0)
        {

            // Show the placeholder text when no value is set
            if (nameNull)
            {
                countryCode = countryCodeInput.getResources().getString(R.string.name_placeholder);
            }
        }

        if ((dirtyFlags & 56) != 0)
        {
            // nameInput shows the value of getEmail, the same LiveData that nameWatcher writes to.
            BindingAdapters.setText(this.nameInput, email);
        }
        if ((dirtyFlags & 32) != 0)
        {

            // Runs only when bit 32 is set, that is after the constructor or an explicit
            // invalidateAll.
            BindingAdapters.setTextWatcher(nameInput, null, null, null, nameWatcher);
            BindingAdapters.setTextWatcher(phoneInput, null, null, null, phoneWatcher);
        }
        if ((dirtyFlags & 52) != 0)
        {
            // emailInput shows getPhoneNumber's value and has no watcher, so edits to it are not
            // copied back.
            BindingAdapters.setText(this.emailInput, name);
        }
        if ((dirtyFlags & 50) != 0)
        {
            // countryCodeInput shows getFullName's value, or the placeholder string when that
            // value is null.
            BindingAdapters.setText(this.countryCodeInput, countryCode);
        }
        if ((dirtyFlags & 49) != 0)
        {
            BindingAdapters.setText(this.phoneInput, phone);
        }
    }

    // Two-way binding: copies the edited text back into the view model
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does nothing when the model or its LiveData is null; MutableLiveData.setValue must
            // run on the main thread.
            String set = BindingAdapters.getText(nameInput);
            {
                EditProfileViewModel viewModel1 = viewModel;
                if (viewModel1 != null)
                {
                    MutableLiveData<String> emailData = viewModel1.getEmail();
                    if (emailData != null)
                    {
                        emailData.setValue(set);
                    }
                }
            }
        }
    };

    // Two-way binding: copies the edited text back into the view model
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as nameWatcher, but the text goes to getMobileNumber, which also feeds
            // phoneInput through slot 0.
            String set = BindingAdapters.getText(phoneInput);
            {
                EditProfileViewModel viewModel1 = viewModel;
                if (viewModel1 != null)
                {
                    MutableLiveData<String> mobileNumberData = viewModel1.getMobileNumber();
                    if (mobileNumberData != null)
                    {
                        mobileNumberData.setValue(set);
                    }
                }
            }
        }
    };

    /**
     * Starts at -1, all bits set; field initializers run before the constructor body, so the
     * watchers exist before invalidateAll replaces this with 32 and schedules the first pass.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final ConstraintLayout root;
}

/*
 * Keeps a two-field name form and a ProfileNameViewModel in sync in both directions. Setting the
 * view model, or a change in any of its three observed LiveData values, sets a bit in mDirtyFlags
 * and schedules a rebind. executeBindings then takes and clears those bits under the lock and
 * writes only the views whose inputs are dirty. Text typed into either input flows back through an
 * inverse listener into the matching MutableLiveData, and the next button's enabled state follows
 * the view model's validity LiveData.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import account.BR;
import adapters.BindingAdapters;
import app.profile.ProfileNameViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public class EditNameFragmentBinding extends AddNameFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns fixed slots 4 to 7 in the array that mapBindings fills to views found only by id.
     * Slots 0 to 3 hold the scroll root, the two inputs and the next button, which the bindings
     * write to.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.title, 4);
        sViewIds.put(R.id.message, 5);
        sViewIds.put(R.id.inputFirstNameLayout, 6);
        sViewIds.put(R.id.inputLastNameLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        // Runs when the first-name input's text changes and copies that text into
        // viewModel.getFirstName(). With no view model, or a null LiveData, the typed text is
        // dropped and nothing else changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            String firstNameGet = BindingAdapters.getTextString(nameInput);
            // viewModel
            ProfileNameViewModel viewModel = EditNameFragmentBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> firstName = viewModel.getFirstName();
                if (firstName != null) {
                    firstName.setValue(((String) (firstNameGet)));
                }
            }
        }
    };
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        // Follows the same path as the first-name listener, writing the last-name input's text
        // into viewModel.getLastName().
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            String lastNameGet = BindingAdapters.getTextString(lastNameInput);
            // viewModel
            ProfileNameViewModel viewModel = EditNameFragmentBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> lastName = viewModel.getLastName();
                if (lastName != null) {
                    lastName.setValue(((String) (lastNameGet)));
                }
            }
        }
    };

    public EditNameFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers slots 0 to 7: the scroll root, both inputs, the next button
        // and the four id-only views in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private EditNameFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes: 0 for validity, 1 for last
        // name and 2 for first name, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate these views.
        this.nextButton.setTag(null);
        this.nameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind, which is also the pass that
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 alone is enough because every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change not yet bound, means the views lag
            // behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileNameViewModel viewModel) {
        // The inherited field is assigned first so the scheduled rebind reads the new instance.
        // Bit 0x8 then makes all three LiveData reads run again, which moves each observer slot
        // onto the new instance's LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsValid((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsValid(MediatorLiveData<Boolean> viewModelIsValid, int fieldId) {
        // Only BR._all sets the dirty bit and returns true. Any other field id returns false, so
        // no rebind follows; the two handlers below work the same way for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(MutableLiveData<String> firstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(MutableLiveData<String> lastName, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileNameViewModel viewModel = this.viewModel;
        MediatorLiveData<Boolean> viewModelIsValid = null;
        MutableLiveData<String> viewModelLastName = null;
        MutableLiveData<String> viewModelFirstName = null;
        java.lang.String afterTextChangedViewModelLastName = null;

        boolean viewModelIsValidLiveDataGetValue = false;
        java.lang.String afterTextChangedViewModelFirstName = null;
        // Each block runs on its own bit, the view-model bit or the full bit. For example, after
        // setViewModel alone the flags are 0x8; 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are all
        // non-zero, so all three values are read again.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isValid
                            viewModelIsValid = viewModel.getValidityState();
                        }
                        // Called even with a null LiveData, so the observer in slot 0 is dropped
                        // when the view model is gone. safeUnbox then maps a null or unset
                        // validity to false, which keeps the button disabled until a true value
                        // arrives.
                        updateLiveDataRegistration(0, viewModelIsValid);

                        // read viewModel.isValid.getValue()
                        viewModelIsValidLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsValid != null) ? viewModelIsValid.getValue() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lastName
                            viewModelLastName = viewModel.getLastName();
                        }
                        updateLiveDataRegistration(1, viewModelLastName);

                        // read viewModel.lastName.getValue()
                        afterTextChangedViewModelLastName = (viewModelLastName != null) ? viewModelLastName.getValue() : null;
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstName
                            viewModelFirstName = viewModel.getFirstName();
                        }
                        updateLiveDataRegistration(2, viewModelFirstName);

                        // read viewModel.firstName.getValue()
                        afterTextChangedViewModelFirstName = (viewModelFirstName != null) ? viewModelFirstName.getValue() : null;
                }
        }
        // Each view write uses the same mask as the read that feeds it, so a view is only touched
        // when its source value was just read.
        if ((dirtyFlags & 0x19L) != 0) {

            this.nextButton.setEnabled(viewModelIsValidLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.setText(this.nameInput, afterTextChangedViewModelFirstName);
        }
        // Watchers are installed only on a full invalidate, as at construction. Swapping the view
        // model keeps the same listeners, since they read the current viewModel field on every
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setTextWatcher(this.nameInput, null, null, null, firstNameListener);
            BindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setText(this.lastNameInput, afterTextChangedViewModelLastName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isValid
        flag 1 (0x2L): viewModel.lastName
        flag 2 (0x4L): viewModel.firstName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}

/*
 * Binds the email code screen's views to an EmailCodeEntryViewModel through a bitmask of dirty
 * flags. setViewModel and the LiveData change callbacks set bits and request a rebind.
 * executeBindings takes and clears the mask under the lock, rereads only the LiveData values whose
 * bits are set, re-registers them as observed fields 0 to 2, and pushes the values into the submit
 * button, the code input and the error text. Text typed into the code input flows back to the view
 * model through an inverse listener that is attached on the first binding.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.login.ui.BR;
import com.brarelix.jalrovia.login.ui.R;

import adapters.BindingAdapters;

public class EnterEmailCodeFragmentBindingImpl extends EnterEmailCodeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps these view ids to fixed slots in the bindings array that the constructor reads:
        // title to 4, input layout to 5 and re-enter button to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.inputCodeLayout, 5);
        sViewsWithIds.put(R.id.reenterEmailButton, 6);
    }
    @NonNull
    private final ScrollView scrollRoot;
    // Writes text typed into codeInput back to viewModel.getCode()
    private InverseBindingListener codeInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(codeInput);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            emailverification.EmailCodeEntryViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            // Nothing is written when no view model is set or its code LiveData is null, so text
            // typed before setViewModel is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    public EnterEmailCodeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, slots 0 to 6, matching the indices cast in the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EnterEmailCodeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.submitButton.setTag(null);
        this.codeInput.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Sets the initial-binding bit and schedules the first pass, which is the only pass that
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough because 0x10 is part of every test mask in
                // executeBindings, so all three values are read on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((emailverification.EmailCodeEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable emailverification.EmailCodeEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the masks 0x19, 0x1a and 0x1c, so the next pass rereads all three
            // LiveData values from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the slots passed to updateLiveDataRegistration in
        // executeBindings: 0 for validity, 1 for code and 2 for message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; any other field id returns
        // false and leaves the mask alone. The two handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCodeGetValue = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        emailverification.EmailCodeEntryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.String viewModelErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelError = null;

        // 0x1f is the union of all five bits, and each inner mask combines one field bit with 0x8
        // and 0x10. For example, after setViewModel the mask is 0x8, which matches 0x19, 0x1a and
        // 0x1c, so all three values are reread; after a code change alone, only 0x2 is set and
        // only 0x1a matches.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getCodeValidity();
                    }
                    // Registration runs even when the model is null, so slot 0 always tracks the
                    // current model's LiveData, or nothing when there is no model.
                    updateLiveDataRegistration(0, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelError = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(2, viewModelError);


                    if (viewModelError != null) {
                        viewModelErrorGetValue = viewModelError.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox maps a null Boolean, which happens when there is no model or no value yet,
            // to false, so the button is disabled.
            this.submitButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            adapters.BindingAdapters.setText(this.codeInput, viewModelCodeGetValue);
        }
        // The watcher is installed only when 0x10 is set, and only invalidateAll sets that bit;
        // replacing the view model does not reattach it.
        if ((dirtyFlags & 0x10L) != 0) {

            adapters.BindingAdapters.setTextWatcher(this.codeInput, null, null, null, codeInputWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            adapters.BindingAdapters.setText(this.errorText, viewModelErrorGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getCodeValidity()
        flag 1 (0x2L): viewModel.getCode()
        flag 2 (0x4L): viewModel.getMessage()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}

/*
 * Binds the enter-email layout to an EmailLoginViewModel in both directions. Four LiveData values
 * from the view model (email address, email error, password and progress state) each own one bit
 * of mDirtyFlags, from 0x1 to 0x8; 0x10 marks a view-model swap and 0x20 a full invalidation. When
 * an observed LiveData changes, onFieldChange sets its bit and a rebind is scheduled.
 * executeBindings then takes and clears the mask, re-reads and re-registers only the LiveData
 * whose bit (or 0x10 or 0x20) is set, and pushes the values into the views. Two inverse listeners
 * carry user edits from the text fields back into the view model's MutableLiveData.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.login.ui.BR;
import com.brarelix.jalrovia.login.ui.R;

import adapters.BindingAdapters;

public class EnterEmailFragmentBindingImpl extends EnterEmailFragmentBinding  {

    /**
     * Null because the SSO include is not bound through the included-layouts table; the
     * constructor binds it itself from slot 6 with IncludeSsoLayoutBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no tag of their own go to slots 6 to 10 of the bindings array.
        // Slots 0 to 5 hold the tagged views, so together they fill the 11 slots requested in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_sso_layout, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.message, 8);
        sViewsWithIds.put(R.id.inputEmailLayout, 9);
        sViewsWithIds.put(R.id.ssoBarrier, 10);
    }
    /**
     * Runs from the text watcher that executeBindings installs on emailEditText. When there is no
     * view model, or its emailAddress LiveData is null, the edit is dropped without error.
     */
    private InverseBindingListener emailAddressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.emailAddress
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(emailEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            emailverification.EmailLoginViewModel viewModel = mViewModel;
            // viewModel.emailAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.emailAddress
                viewModelEmailAddress1 = viewModel.getEmailAddress();

                if (viewModelEmailAddress1 != null) {
                    // read viewModel.emailAddress.setValue(callbackArg_0)
                    viewModelEmailAddress1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same pattern for the second field: it reads confirmEmailEditText but stores into
     * the LiveData returned by getPassword. That same LiveData is what executeBindings pushes back
     * into this field under bit 0x4. A null view model or null LiveData drops the edit.
     */
    private InverseBindingListener confirmEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.password
            java.lang.String callbackArg_0 = BindingAdapters.getTextString(confirmEmailEditText);
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmEmail = null;
            // viewModel
            emailverification.EmailLoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.password
                viewModelConfirmEmail = viewModel.getPassword();

                if (viewModelConfirmEmail != null) {
                    // read viewModel.password.setValue(callbackArg_0)
                    viewModelConfirmEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public EnterEmailFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EnterEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of LiveData slots handled in onFieldChange. The SSO
        // include is bound only when slot 6 holds a view; otherwise null is passed on.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , bindings[6] != null ? IncludeSsoLayoutBinding.bind((View) bindings[6]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags mapBindings used to locate these views, so they carry no binding tags
        // once mapped.
        this.continueButton.setTag(null);
        this.emailEditText.setTag(null);
        this.confirmEmailEditText.setTag(null);
        this.confirmEmailLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it. 0x20 alone is enough because every
                // read and apply mask in executeBindings includes 0x20, and it is the only bit
                // that installs the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one flagged by a LiveData change that has
            // not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so a caller can tell the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((emailverification.EmailLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable emailverification.EmailLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the masks 0x31, 0x32, 0x34 and 0x38, so a new view model makes all
            // four LiveData be read and observed again. The text watchers are tied to 0x20 and are
            // not reinstalled.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that viewModel changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 email
        // address, 1 email error, 2 password, 3 progress state. Returning true reports the change
        // as relevant so a rebind follows; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailAddress, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id sets bit 0x1 and returns true; any
        // other field id is ignored. The three handlers below apply the same rule for bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmailValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask under the same lock the setters use. A change that arrives
        // while views are being updated therefore sets a fresh bit and triggers another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailValid = null;
        java.lang.Boolean viewModelEmailValidGetValue = null;
        boolean viewModelEmailValidBooleanFalseBooleanTrue = false;
        int viewModelVisibilityInteger0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmEmail = null;
        java.lang.String viewModelConfirmEmailGetValue = null;
        emailverification.EmailLoginViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailAddress = null;
        java.lang.Integer viewModelVisibilityGetValue = null;

        // 0x3f covers all six bits, and each nested mask combines one LiveData bit with 0x10 and
        // 0x20. For example, a dirty mask of 0x2 runs only the email-error block and applies only
        // the button state, leaving both text fields untouched.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailAddress
                            viewModelEmailAddress = viewModel.getEmailAddress();
                        }
                        // Observes the LiveData in slot 0, replacing whatever was observed there
                        // before. A null value leaves the slot unobserved, so with no view model
                        // no further updates arrive.
                        updateLiveDataRegistration(0, viewModelEmailAddress);


                        if (viewModelEmailAddress != null) {
                            // read viewModel.emailAddress.getValue()
                            viewModelEmailAddressGetValue = viewModelEmailAddress.getValue();
                        }
                }
                // 0x32 combines the email-error bit with the view-model and full-invalidation
                // bits.
                if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailValid = viewModel.getEmailError();
                        }
                        updateLiveDataRegistration(1, viewModelEmailValid);


                        // safeUnbox turns a null value into false, so with no view model or no
                        // value the continue button ends up disabled.
                        if (viewModelEmailValid != null) {
                            // read viewModel.emailError.getValue()
                            viewModelEmailValidGetValue = viewModelEmailValid.getValue();
                        }
                        // read safeUnbox(viewModel.emailError.getValue())
                        viewModelEmailValidBooleanFalseBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailValidGetValue);
                }
                if ((dirtyFlags & 0x34L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelConfirmEmail = viewModel.getPassword();
                        }
                        updateLiveDataRegistration(2, viewModelConfirmEmail);


                        if (viewModelConfirmEmail != null) {
                            // read viewModel.password.getValue()
                            viewModelConfirmEmailGetValue = viewModelConfirmEmail.getValue();
                        }
                }
                // A null progress state unboxes to 0, which is View.VISIBLE, so the confirm-email
                // layout is shown when no value is present.
                if ((dirtyFlags & 0x38L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.progressState
                            viewModelVisibility = viewModel.getProgressState();
                        }
                        updateLiveDataRegistration(3, viewModelVisibility);


                        if (viewModelVisibility != null) {
                            // read viewModel.progressState.getValue()
                            viewModelVisibilityGetValue = viewModelVisibility.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressState.getValue())
                        viewModelVisibilityInteger0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
                }
        }

        // The continue button is enabled exactly when the emailError LiveData holds true.
        if ((dirtyFlags & 0x32L) != 0) {

            this.continueButton.setEnabled(viewModelEmailValidBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setText(this.emailEditText, viewModelEmailAddressGetValue);
        }
        // Only a full invalidation (at construction or through invalidateAll) installs the two
        // text watchers; value changes and view-model swaps do not add them again. Because the
        // listeners read mViewModel at edit time, a later view model still receives the edits.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setTextWatcher(this.emailEditText, null, null, null, emailAddressListener);
            BindingAdapters.setTextWatcher(this.confirmEmailEditText, null, null, null, confirmEmailListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setText(this.confirmEmailEditText, viewModelConfirmEmailGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The integer from progressState is passed straight to setVisibility, so it must be
            // one of the View visibility constants.
            this.confirmEmailLayout.setVisibility(viewModelVisibilityInteger0);
        }
    }
}

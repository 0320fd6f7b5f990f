/*
 * Binds the verification-code screen. The code input is kept in two-way sync with the view model's
 * SMS code LiveData, and the title is formatted from a string resource using the phone number.
 * Either setter, or a change in the observed code LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then writes only the views those bits touch.
 */
package account.databinding;

import app.profile.VerificationCodeViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import account.BR;
import adapters.BindingAdapters;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public class EnterVerificationCodeFragmentBindingImpl extends EnterVerificationCodeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 hold views found by id. Slots 0 to 2 are the scroll root, the title text and
     * the code input, which the bindings write to.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.title, 3);
        sViewIds.put(R.id.verifyCodeButton, 4);
        sViewIds.put(R.id.inputSMSCodeLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private InverseBindingListener codeChangedListener = new InverseBindingListener() {
        // Copies the input text into getSmsCodeLiveData(). With no view model, or a null LiveData,
        // the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSmsCode()
            String codeChangedGetSmsCode = BindingAdapters.getTextString(codeInput);
            // viewModel
            VerificationCodeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> codeLiveData = viewModel.getSmsCodeLiveData();
                if (codeLiveData != null) {
                    codeLiveData.setValue(((String) (codeChangedGetSmsCode)));
                }
            }
        }
    };

    public EnterVerificationCodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }
    private EnterVerificationCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed LiveData slots; the only one is the SMS code.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (Button) bindings[4]
            );
        this.codeInput.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0xd, 0x8, 0xa) includes 0x8, so this single bit
                // redoes all the work.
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
        // The view model is accepted under BR.verificationViewModel, not BR.viewModel; any other
        // id returns false.
        if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (BR.verificationViewModel == variableId) {
            setViewModel((VerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerificationCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The change is notified under BR.verificationViewModel, the same id that setVariable
        // accepts.
        notifyPropertyChanged(BR.verificationViewModel);
        super.requestRebind();
    }

    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        // Bit 0x2 appears only in the 0xa mask, so a new phone number reformats the title without
        // touching the code input.
        this.mPhoneNumber = phoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(MutableLiveData<String> viewModelCode, int fieldId) {
        // Only BR._all marks the code dirty and returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneNumber = mPhoneNumber;
        MutableLiveData<String> viewModelCode = null;
        java.lang.String viewModelCodeGetValue = null;
        java.lang.String viewtitleViewAndroidStringEnterSmsCodeTitlePhoneNumber = null;
        java.lang.String afterTextChangedViewModelCode = null;
        VerificationCodeViewModel viewModel = mViewModel;

        // For example, a new view model gives flags 0x4. 0x4 & 0xd is non-zero, so the code is
        // read again, the observer moves to the new LiveData and the input is rewritten; 0x4 & 0xa
        // is zero, so the title stays.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getSmsCodeLiveData();
                }
                // A null LiveData clears whatever observer slot 0 held.
                updateLiveDataRegistration(0, viewModelCode);

                // read viewModel.code.getValue()
                viewModelCodeGetValue = (viewModelCode != null) ? viewModelCode.getValue() : null;

                afterTextChangedViewModelCode = viewModelCodeGetValue;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setText(this.codeInput, afterTextChangedViewModelCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is set only on a full invalidate and reads mViewModel on each change, so
            // it follows later view-model swaps.
            BindingAdapters.setTextWatcher(this.codeInput, null, null, null, codeChangedListener);
        }
        // The title is rebuilt from the resource on each such pass, using whatever mPhoneNumber
        // holds, which stays null until setPhoneNumber is called.
        if ((dirtyFlags & 0xaL) != 0) {

                viewtitleViewAndroidStringEnterSmsCodeTitlePhoneNumber = this.titleView.getResources().getString(R.string.enter_sms_code_title, phoneNumber);
                BindingAdapters.setText(this.titleView, viewtitleViewAndroidStringEnterSmsCodeTitlePhoneNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): phoneNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

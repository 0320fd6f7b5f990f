/*
 * Binds the verification screen to a VerifyEmailCodeViewModel and nests the
 * verification_code_layout binding as bodyInclude. mDirtyFlags uses 0x1 for the include, 0x2 for
 * isLoading, 0x4 for the code error, 0x8 for a view-model swap and 0x10 for full invalidation. The
 * loading value hides the back image, shows the progress indicator and disables the primary
 * button. The error value shows the description text and picks the back image drawable.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the include
 * so both bindings move together.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brarelix.jalrovia.login.ui.BR;
import com.brarelix.jalrovia.login.ui.R;

import androidx.core.content.ContextCompat;

public class VerificationFragmentBinding extends EnterEmailCodeFragmentV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 binding slots. The entry records that the verification_code_layout
        // include sits inside the view at index 1 and that its binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"verification_code_layout"}, new int[] {6}, new int[] {R.layout.verification_code_layout});
        // Id-only views take slots 7 to 11, after the include in slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.message, 8);
        sViewsWithIds.put(R.id.verificationLabel, 9);
        sViewsWithIds.put(R.id.reenterEmailButton, 10);
        sViewsWithIds.put(R.id.resendCodeButton, 11);
    }
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags = -1L;

    public VerificationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VerificationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed slots are 0 for the include, 1 for isLoading and 2 for the code error.
        // Slot 6 already holds a VerificationCodeLayoutBinding created by mapBindings from
        // sIncludes, so it is cast rather than bound.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (VerificationCodeLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.backImage.setTag(null);
        // Makes this binding the container of the include, so rebind requests from the include are
        // handled through this binding.
        setContainedBinding(this.bodyInclude);
        this.descriptionText.setTag(null);
        this.progressIndicator.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of both read masks, 0x1a and 0x1c. The include is invalidated too,
                // so a full rebind also redraws the code boxes.
                mDirtyFlags = 0x10L;
        }
        bodyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work also counts, because it is only executed from this binding's
        // executeBindings.
        if (bodyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((emailverification.VerifyEmailCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable emailverification.VerifyEmailCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both read masks, so a new view model makes isLoading and the code
            // error be read and observed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the include's LiveData observation follows the same
        // lifecycle as this binding.
        bodyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBodyInclude((VerificationCodeLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Setting 0x1 alone triggers no read or apply block in executeBindings, since no mask there
     * contains it; such a pass only reaches executeBindingsOn for the include.
     */
    private boolean onChangeBodyInclude(VerificationCodeLayoutBinding BodyInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // As with the include handler, only BR._all counts. Bit 0x2 feeds the 0x1a loading block,
        // and the error handler's 0x4 feeds the 0x1c block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelError, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so changes arriving mid-pass set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts as false so that with no view model, safeUnbox yields false and the views show
        // the not-loading state.
        java.lang.Boolean viewModelLoadingGetValue = false;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        int viewModelLoadingBooleanFalseViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingBooleanFalseBooleanTrueViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelError = null;
        int viewModelErrorViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingBooleanFalseBooleanTrue = false;
        android.graphics.drawable.Drawable viewModelErrorBackImageAndroidClearTextErrBackImageAndroidClearTextManatee = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        emailverification.VerifyEmailCodeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelErrorGetValue = false;

        if ((dirtyFlags & 0x1eL) != 0) {


                // 0x1a combines isLoading with the view-model and full-invalidation bits.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelLoading = viewModel.isLoading();
                        }
                        updateLiveDataRegistration(1, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }
                        // read safeUnbox(viewModel.isLoading.getValue())
                        viewModelLoadingBooleanFalseBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelLoadingBooleanFalseBooleanTrue) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x800L;
                            }
                        }


                        // read safeUnbox(viewModel.isLoading.getValue()) ? View.GONE : View.VISIBLE
                        viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingBooleanFalseBooleanTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                        viewModelLoadingBooleanFalseViewVISIBLEViewGONE = ((viewModelLoadingBooleanFalseBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !safeUnbox(viewModel.isLoading.getValue())
                        viewModelLoadingBooleanFalseBooleanTrueViewDataBindingSafeUnboxViewModelIsLoadingGetValue = !viewModelLoadingBooleanFalseBooleanTrue;
                }
                // 0x1c combines the code-error bit with the view-model and full-invalidation bits;
                // a null value unboxes to false.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.getCodeError();
                        }
                        updateLiveDataRegistration(2, viewModelError);


                        if (viewModelError != null) {
                            // read viewModel.error.getValue()
                            viewModelErrorGetValue = viewModelError.getValue();
                        }
                        // read safeUnbox(viewModel.error.getValue())
                        viewModelErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorGetValue);

                        if((dirtyFlags & 0x1cL) != 0) {
                            if(viewModelErrorGetValue) {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read safeUnbox(viewModel.error.getValue()) ? View.VISIBLE : View.GONE
                        viewModelErrorViewVISIBLEViewGONE = ((viewModelErrorGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read safeUnbox(viewModel.error.getValue()) ? @drawable/ic_clear_text_err : @drawable/ic_clear_text_manatee
                        viewModelErrorBackImageAndroidClearTextErrBackImageAndroidClearTextManatee = ((viewModelErrorGetValue) ? (ContextCompat.getDrawable(backImage.getContext(),R.drawable.ic_clear_text_err)) : (ContextCompat.getDrawable(backImage.getContext(),R.drawable.ic_clear_text_manatee)));
                }
        }

        // For example, an error value of true shows descriptionText and puts ic_clear_text_err on
        // backImage; false or null hides the text and uses ic_clear_text_manatee. Both drawables
        // are loaded with backImage's own context.
        if ((dirtyFlags & 0x1cL) != 0) {

                this.backImage.setImageDrawable(viewModelErrorBackImageAndroidClearTextErrBackImageAndroidClearTextManatee);

            this.descriptionText.setVisibility(viewModelErrorViewVISIBLEViewGONE);
        }
        // For example, loading true gives backImage GONE, the progress indicator VISIBLE and a
        // disabled primary button; false gives the opposite. backImage takes its visibility from
        // loading but its drawable from the error, so separate blocks set the two.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.backImage.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            this.progressIndicator.setVisibility(viewModelLoadingBooleanFalseViewVISIBLEViewGONE);
            this.primaryButton.setEnabled(viewModelLoadingBooleanFalseBooleanTrueViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
        }
        // Runs the include's pending bindings on every pass, after this binding's own views,
        // whether or not any of this binding's bits were set.
        executeBindingsOn(bodyInclude);
    }
}

/*
 * Keeps the accept-invite screen's views in step with an AcceptInviteSharePlateViewModel. Its
 * message LiveData fills the message text, learnMoreVisibility() sets the learn link's visibility,
 * and a click on that link calls onOpenAboutVehicleWebsite(). setViewModel, invalidateAll and
 * onFieldChange record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock, and updates only the views whose bits
 * are set.
 */
package com.jalrovia.parking.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovia.parking.ui.BR;
import com.jalrovia.parking.ui.R;
import com.jalrovia.parking.ui.generated.callback.OnClickListener;

public class SharePlateAcceptInviteFragmentBindingImpl extends SharePlateAcceptInviteFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the only click callback here. Its id 1 comes back as sourceId, which
     * _internalCallbackOnClick does not need to check.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views looked up by resource id go to these array indices. Indices 0 to 2 (the root,
        // message and learnLink) are found through their layout tags instead, and the constructor
        // then clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.buttonAccept, 6);
        sViewsWithIds.put(R.id.buttonNotNow, 7);
    }

    public SharePlateAcceptInviteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SharePlateAcceptInviteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 tracks viewModel.message.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[6], (android.widget.Button) bindings[7], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (android.widget.Button) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (android.widget.ScrollView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        this.learnLink.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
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
            // This assigns rather than ORs. The bit 0x4 alone passes every mask that
            // executeBindings tests (0x7, 0x6 and 0x4), so older bits would add nothing.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        // Only a whole-value change marks the text dirty. Returning true tells the caller a rebind
        // is needed, and false lets it skip one.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel ViewModel) {
        // A null view model is allowed. The next pass then drops the message observer, clears the
        // text and leaves learnLink at visibility 0, which is View.VISIBLE.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageGetValue = null;

        // Example: after setViewModel the flags are 0x2, which passes this test and the 0x6 test.
        // The text and visibility refresh, while the 0x4-only listener is not set again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
            updateLiveDataRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }


                // A message change alone (0x1) fails this test, so learnMoreVisibility() is not
                // called again for a text update.
                if ((dirtyFlags & 0x6L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.learnMoreVisibility()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility = viewModel.learnMoreVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.learnLink.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLearnMoreVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener reads mViewModel at click time, so setting it once still reaches any
            // view model set later.
            this.learnLink.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelMessageGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onOpenAboutVehicleWebsite();
        }
    }
}

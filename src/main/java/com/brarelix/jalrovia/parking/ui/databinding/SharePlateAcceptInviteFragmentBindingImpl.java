/*
 * Binds the accept-invite screen's views to an AcceptInviteSharePlateViewModel. It fills the
 * message text from the view model's message LiveData, sets the learn link's visibility from
 * learnMoreVisibility(), and sends learn link clicks to onOpenAboutVehicleWebsite(). Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only the views whose inputs changed.
 */
package com.brarelix.jalrovia.parking.ui.databinding;

import adapters.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.parking.ui.BR;
import com.brarelix.jalrovia.parking.ui.R;
import com.brarelix.jalrovia.parking.ui.generated.callback.OnClickListener;

public class SharePlateAcceptInviteFragmentBindingImpl extends SharePlateAcceptInviteFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 are found by id; slots 0 to 2 hold the root, message and learnLink, which are
     * not listed here and whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.buttonAccept, 6);
        sViewsWithIds.put(R.id.buttonNotNow, 7);
    }

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;

    // dirty flags
    private long mDirtyFlags = -1L;

    public SharePlateAcceptInviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array, one entry for each view index 0 to 7 cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SharePlateAcceptInviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 is the message LiveData, registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Bound views have their tags cleared once found, and setRootTag links the root view back
        // to this binding.
        this.learnLink.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Sets bit 0x4 so the first pass binds every view, including the click listener, which is
        // attached only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone selects every branch in executeBindings,
                // because each mask there includes it.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the message and the learn link visibility but does not reattach the
            // click listener, which reads mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the message LiveData, the only slot the constructor declares.
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks bit 0x1; other field ids return false, so no rebind
            // is scheduled.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Taking and zeroing the flags under one lock means a change that lands during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when viewModel is null: visibility 0, which is View.VISIBLE, and
        // null message text.
        int viewModelLearnMoreVisibility = 0;
        java.lang.String viewModelMessageGet = null;
        com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;

        // 0x7 matches any bit. For example, a message change sets only 0x1, so this block re-reads
        // the text but skips the 0x6 visibility read and the 0x4 listener step.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // Re-pointing slot 0 at the current view model's LiveData keeps observation on the
                // current object after the view model is replaced.
                updateLiveDataRegistration(0, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.getValue();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.learnMoreVisibility()
                        viewModelLearnMoreVisibility = viewModel.learnMoreVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.learnLink.setVisibility(viewModelLearnMoreVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per invalidateAll; the listener itself looks up mViewModel on each
            // click.
            this.learnLink.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setText(this.message, viewModelMessageGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is copied to a local first so the null check and the call see the same
        // object; with no view model the click does nothing. sourceId is not checked because the
        // only callback has id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onOpenAboutVehicleWebsite();
        }
    }
}

/*
 * Keeps the location-enabler views in step with six LiveData values of an
 * OnboardingLocationViewModel. Each LiveData owns one bit of mDirtyFlags, setViewModel sets 0x40
 * and invalidateAll sets 0x80. A change only marks a bit and requests a rebind. executeBindings
 * later reads the bits, re-reads and re-observes the matching LiveData, and writes their values
 * into the views: text goes through BindingAdapters.setText and Integer values go straight to
 * setVisibility.
 */
package app.location.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brarelix.jalrovia.location.permission.BR;
import com.brarelix.jalrovia.location.permission.R;

import location.permission.OnboardingLocationViewModel;

import adapters.BindingAdapters;

public class LocationEnablerFragmentBindingImpl extends LocationEnablerFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included, and the id map lists only the two views that carry no binding
        // tag, so mapBindings puts scrollView in slot 6 and permissionDisclaimer in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.permissionDisclaimer, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings collects eight views from the root: tagged views fill slots 0 to 5 and id-mapped
     * views fill 6 and 7, so the private constructor can index the array directly.
     */
    public LocationEnablerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocationEnablerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, local ids 0 to 5. Slot 7 goes to permissionDisclaimer
        // and slot 6 goes to scrollView.
        super(bindingComponent, root, 6
            , (Button) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (Button) bindings[4]
            , (ScrollView) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        // Tags are cleared only on views that carried binding tags. scrollView and permissionDisclaimer come
        // from the id map.
        this.enableButton.setTag(null);
        this.imageView.setTag(null);
        // Slot 0 is the root ConstraintLayout; it has no public field, but its binding tag is
        // cleared like the others.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.requestPermissionButton.setTag(null);
        this.disclaimerText.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then replaces the
        // initial -1L with 0x80 so that the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask tested in executeBindings, so the next pass re-reads all
                // six LiveData and rewrites all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the -1L a new instance holds before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and reports
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((OnboardingLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OnboardingLocationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 appears in all six masks in executeBindings, so a new view model makes every
            // LiveData be fetched again and registered against the new model.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding's viewModel property are told first, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // detailVisible, 1 forceVisible, 2 buttonText, 3 detailText, 4 message, 5 title. Each
        // handler sets the bit 1 shifted left by its id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeDescriptionLiveData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeStatusLiveData((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeTitleLiveData((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeButtonLiveData((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeDisclaimerLiveData((LiveData<String>) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    private boolean onChangeViewModelLiveData(LiveData<Integer> ViewModelLiveData, int fieldId) {
        // Only BR._all, the id that a LiveData change arrives with, marks bit 0x1, which redoes
        // enableButton visibility; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionLiveData(LiveData<String> DescriptionLiveData, int fieldId) {
        // Bit 0x2 redoes only the imageView visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(LiveData<Integer> StatusLiveData, int fieldId) {
        // Bit 0x4 redoes only the requestPermissionButton text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(LiveData<String> TitleLiveData, int fieldId) {
        // Bit 0x8 redoes only the enableButton text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonLiveData(LiveData<String> ButtonLiveData, int fieldId) {
        // Bit 0x10 redoes only the descriptionText text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisclaimerLiveData(LiveData<String> DisclaimerLiveData, int fieldId) {
        // Bit 0x20 redoes only the disclaimerText text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDetailVisibleViewVISIBLEViewGONE = 0;
        int viewModelForceVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelButtonTextString = null;
        java.lang.String viewModelDetailTextString = null;
        java.lang.String viewModelMessageString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDetailVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelForceVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDetailText = null;
        // The view model is read once. If it is null, each branch below registers null and leaves
        // its value at null or 0.
        OnboardingLocationViewModel viewModel = mViewModel;

        // 0xff covers the six LiveData bits plus 0x40 and 0x80, and each mask below is its own bit
        // OR 0xc0. For example, a message change gives dirtyFlags 0x10: 0x10 & 0xd0 is nonzero
        // while 0x10 & 0xc1 is zero, so only the message branch runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // safeUnbox turns a missing LiveData or a null value into 0, which is View.VISIBLE, so
            // enableButton shows until detailVisible holds a value.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.getDetailVisible()
                    viewModelDetailVisible = (viewModel != null) ? viewModel.getDetailVisible() : null;
                    // Slot 0 now observes the current detailVisible LiveData, so its later changes
                    // come back through onFieldChange as local id 0.
                    updateLiveDataRegistration(0, viewModelDetailVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getDetailVisible().getValue())
                    viewModelDetailVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDetailVisible != null ? viewModelDetailVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.getForceVisible()
                    viewModelForceVisible = (viewModel != null) ? viewModel.getForceVisible() : null;
                    // Slot 1 follows forceVisible; as above, a null source leaves imageView
                    // visible.
                    updateLiveDataRegistration(1, viewModelForceVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getForceVisible().getValue())
                    viewModelForceVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelForceVisible != null ? viewModelForceVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.getButtonText()
                    viewModelButtonText = (viewModel != null) ? viewModel.getButtonText() : null;
                    updateLiveDataRegistration(2, viewModelButtonText);


                    // A null LiveData leaves the string null, and that null is passed on to
                    // setText as is.
                    if (viewModelButtonText != null) {
                        // read viewModel.getButtonText().getValue()
                        viewModelButtonTextString = viewModelButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.getDetailText()
                    viewModelDetailText = (viewModel != null) ? viewModel.getDetailText() : null;
                    // Slot 3 tracks detailText, whose value becomes the enableButton label.
                    updateLiveDataRegistration(3, viewModelDetailText);


                    if (viewModelDetailText != null) {
                        // read viewModel.getDetailText().getValue()
                        viewModelDetailTextString = viewModelDetailText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.getMessage()
                    viewModelMessage = (viewModel != null) ? viewModel.getMessage() : null;
                    // Slot 4 tracks the message that descriptionText shows.
                    updateLiveDataRegistration(4, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.getMessage().getValue()
                        viewModelMessageString = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.getTitle()
                    viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    // Slot 5 tracks title, whose value goes into disclaimerText.
                    updateLiveDataRegistration(5, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelTitleString = viewModelTitle.getValue();
                    }
            }
        }
        // The views are written only after all reads, each under the same mask as its source, so a
        // change to one source touches only its own view.
        if ((dirtyFlags & 0xc8L) != 0) {

            BindingAdapters.setText(this.enableButton, viewModelDetailTextString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The Integer is used directly as a visibility value, so the LiveData's values are
            // taken as View visibility constants.
            this.enableButton.setVisibility(viewModelDetailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imageView.setVisibility(viewModelForceVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            BindingAdapters.setText(this.descriptionText, viewModelMessageString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdapters.setText(this.requestPermissionButton, viewModelButtonTextString);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // disclaimerText is filled from the title LiveData.
            BindingAdapters.setText(this.disclaimerText, viewModelTitleString);
        }
    }
}

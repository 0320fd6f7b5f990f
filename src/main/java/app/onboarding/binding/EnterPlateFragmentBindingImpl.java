/*
 * Keeps the plate-entry views in step with AddPlateViewModel2 through a dirty-bit mask. Bits 0x1
 * through 0x200 stand for the ten LiveData slots 0–9, 0x400 for a new view model and 0x800 for a
 * full invalidation. onFieldChange, setViewModel and invalidateAll set bits; executeBindings takes
 * and clears the mask, re-reads only the dirty LiveData and updates only the views that depend on
 * them. Two listeners run the other way, copying text edited in inputField and stateLabel back
 * into the view model's MutableLiveData. Every read and write of dirtyFlags is synchronized on
 * this.
 */
package app.onboarding.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.addplate.AddPlateViewModel2;

import adapters.BindingAdapters;
import app.onboarding.BR;
import parking.usecase.ViewBindingAdapters;

public class EnterPlateFragmentBindingImpl extends EnterPlateFragmentBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to binding-array indices 11–17, for views exposed as fields that
        // executeBindings never updates. Indices 0–10 are the bound views, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollParent, 11);
        sViewsWithIds.put(R.id.inputLayout, 12);
        sViewsWithIds.put(R.id.stateTitle, 13);
        sViewsWithIds.put(R.id.centreTitle, 14);
        sViewsWithIds.put(R.id.centreNote, 15);
        sViewsWithIds.put(R.id.buttonLayout, 16);
        sViewsWithIds.put(R.id.legalCaption, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener inputFieldListener = new InverseBindingListener() {
        // Runs when the text watcher installed in executeBindings reports an edit. The new value
        // then flows back through slot 8, which makes the next pass set inputField's text again.
        @Override
        public void onChange() {
            // Writes the edited plate text back into viewModel.getPlateNumber()
            String inputFieldText = BindingAdapters.getTextString(inputField);
            AddPlateViewModel2 viewModel = mViewModel;
            // An edit made before a view model is set, or while getPlateNumber returns null, is
            // dropped.
            if (viewModel != null) {
                MutableLiveData<String> viewModelPlateNumber = viewModel.getPlateNumber();
                if (viewModelPlateNumber != null) {
                    viewModelPlateNumber.setValue(inputFieldText);
                }
            }
        }
    };
    /**
     * Same pattern as inputFieldListener, but for stateLabel and getSelectedState. That LiveData
     * is also the one observed in slot 2, so an edit here marks bit 0x4 and is written back to
     * stateLabel.
     */
    private InverseBindingListener stateFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited state text back into viewModel.getSelectedState()
            String stateFieldText = BindingAdapters.getTextString(stateLabel);
            AddPlateViewModel2 viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelStateLabel = viewModel.getSelectedState();
                if (viewModelStateLabel != null) {
                    viewModelStateLabel.setValue(stateFieldText);
                }
            }
        }
    };
    /**
     * Starts at -1L, but the constructor's invalidateAll overwrites it with 0x800. The first
     * executeBindings therefore sees exactly the full-invalidation bit.
     */
    private long dirtyFlags = -1L;
    /**
     * Text view at binding index 8, distinct from the inherited stateTitle at index 13. Only this
     * one follows the loading state.
     */
    private final AppCompatTextView stateTitleView;

    public EnterPlateFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 18-entry array, indices 0–17,
        // using view tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EnterPlateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots, matching the cases in onFieldChange. Each cast
        // assumes the layout places the expected view type at that index.
        super(bindingComponent, root, 10
            , (Button) bindings[10]
            , (LinearLayoutCompat) bindings[16]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[2]
            , (ProgressBar) bindings[9]
            , (ScrollView) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[1]
            );
        // Clears the tags by which mapBindings located the bound views.
        this.submitButton.setTag(null);
        this.stateSubtitle.setTag(null);
        this.inputField.setTag(null);
        this.stateLabel.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateTitleView = (AppCompatTextView) bindings[8];
        this.stateTitleView.setTag(null);
        this.errorText.setTag(null);
        this.progressBar.setTag(null);
        this.actionText.setTag(null);
        // setRootTag records this binding on the root so DataBindingUtil can find it from the
        // view. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing other pending bits. Nothing is lost, because
                // 0x800 is part of every view mask in executeBindings, so a full pass redoes
                // everything.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x800 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id leaves state untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AddPlateViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddPlateViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every LiveData mask in executeBindings. The next pass therefore
            // re-fetches all ten LiveData from the new model and moves each observer to them, but
            // it does not reinstall the text watchers, which need 0x800.
            dirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding's viewModel property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and each case
        // casts to the type registered there. For example, slot 2 holds getSelectedState and slot
        // 9 holds getButtonRes. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCentreSelectionVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelBodyRes((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStateLabel((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelGetEnableButton((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedCentreHint((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitleRes((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelStateVisibility((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingCentres((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPlateNumber((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelButtonText((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the slot dirty. Any other field id returns false, so no
     * rebind is requested; the same holds for each handler below.
     */
    private boolean onChangeViewModelCentreSelectionVisible(MutableLiveData<Boolean> ViewModelCentreSelectionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBodyRes(MutableLiveData<Integer> ViewModelBodyRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLabel(MutableLiveData<String> ViewModelStateLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetEnableButton(LiveData<Boolean> ViewModelGetEnableButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCentreHint(MutableLiveData<String> ViewModelSelectedCentreHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleRes(MutableLiveData<Integer> ViewModelTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateVisibility(MutableLiveData<Integer> ViewModelStateVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 also drives the derived not-loading value that enables stateSubtitle and shows
     * stateTitleView.
     */
    private boolean onChangeViewModelLoadingCentres(MutableLiveData<Boolean> ViewModelLoadingCentres, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlateNumber(MutableLiveData<String> ViewModelPlateNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(MutableLiveData<Integer> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen in one locked step. A change flagged while the views are
            // being updated sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddPlateViewModel2 viewModel = mViewModel;
        boolean viewModelCentreSelectionVisibleValue;
        String viewModelStateLabelValue;
        String viewModelSelectedCentreHintValue;
        int viewModelTitleResValue;
        int viewModelStateVisibilityValue;
        boolean viewModelLoadingCentresValue;
        boolean viewModelNotLoadingCentres;
        String viewModelPlateNumberValue;
        int viewModelButtonTextValue;
        int viewModelBodyResValue;
        boolean viewModelGetEnableButtonValue;

        // 0xfff covers all twelve bits. With none set, the else branch gives every value its
        // default, and every view update below is skipped because each mask lies inside 0xfff.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each LiveData is re-read when its own bit, a new model (0x400) or a full
            // invalidation (0x800) is set. For example, 0xc01 = 0x800 | 0x400 | 0x1 for slot 0.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<Boolean> viewModelCentreSelectionVisible;
                if (viewModel != null) {
                    viewModelCentreSelectionVisible = viewModel.getCentreSelectionVisible();
                } else {
                    viewModelCentreSelectionVisible = null;
                }
                // Points slot 0's observer at this LiveData, or removes it when null, so later
                // changes arrive as onFieldChange(0, …).
                updateLiveDataRegistration(0, viewModelCentreSelectionVisible);
                // safeUnbox turns a null LiveData or a null value into false; the Integer slots
                // below unbox to 0 the same way.
                viewModelCentreSelectionVisibleValue = ViewDataBinding.safeUnbox(viewModelCentreSelectionVisible != null ? viewModelCentreSelectionVisible.getValue() : null);
            } else {
                viewModelCentreSelectionVisibleValue = false;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<Integer> viewModelBodyRes;
                if (viewModel != null) {
                    viewModelBodyRes = viewModel.getBodyRes();
                } else {
                    viewModelBodyRes = null;
                }
                updateLiveDataRegistration(1, viewModelBodyRes);
                viewModelBodyResValue = ViewDataBinding.safeUnbox(viewModelBodyRes != null ? viewModelBodyRes.getValue() : null);
            } else {
                viewModelBodyResValue = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<String> viewModelStateLabel;
                if (viewModel != null) {
                    // Slot 2 is fed by getSelectedState, the same LiveData that stateFieldListener
                    // writes into.
                    viewModelStateLabel = viewModel.getSelectedState();
                } else {
                    viewModelStateLabel = null;
                }
                updateLiveDataRegistration(2, viewModelStateLabel);
                if (viewModelStateLabel != null) {
                    viewModelStateLabelValue = viewModelStateLabel.getValue();
                } else {
                    viewModelStateLabelValue = null;
                }
            } else {
                viewModelStateLabelValue = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<Boolean> viewModelGetEnableButton;
                if (viewModel != null) {
                    viewModelGetEnableButton = viewModel.getEnableButton();
                } else {
                    viewModelGetEnableButton = null;
                }
                updateLiveDataRegistration(3, viewModelGetEnableButton);
                viewModelGetEnableButtonValue = ViewDataBinding.safeUnbox(viewModelGetEnableButton != null ? viewModelGetEnableButton.getValue() : null);
            } else {
                viewModelGetEnableButtonValue = false;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> viewModelSelectedCentreHint;
                if (viewModel != null) {
                    viewModelSelectedCentreHint = viewModel.getSelectedCentreHint();
                } else {
                    viewModelSelectedCentreHint = null;
                }
                updateLiveDataRegistration(4, viewModelSelectedCentreHint);
                if (viewModelSelectedCentreHint != null) {
                    viewModelSelectedCentreHintValue = viewModelSelectedCentreHint.getValue();
                } else {
                    viewModelSelectedCentreHintValue = null;
                }
            } else {
                viewModelSelectedCentreHintValue = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Integer> viewModelTitleRes;
                if (viewModel != null) {
                    viewModelTitleRes = viewModel.getTitleRes();
                } else {
                    viewModelTitleRes = null;
                }
                updateLiveDataRegistration(5, viewModelTitleRes);
                viewModelTitleResValue = ViewDataBinding.safeUnbox(viewModelTitleRes != null ? viewModelTitleRes.getValue() : null);
            } else {
                viewModelTitleResValue = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<Integer> viewModelStateVisibility;
                if (viewModel != null) {
                    viewModelStateVisibility = viewModel.getStateVisibility();
                } else {
                    viewModelStateVisibility = null;
                }
                updateLiveDataRegistration(6, viewModelStateVisibility);
                viewModelStateVisibilityValue = ViewDataBinding.safeUnbox(viewModelStateVisibility != null ? viewModelStateVisibility.getValue() : null);
            } else {
                viewModelStateVisibilityValue = 0;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<Boolean> viewModelLoadingCentres;
                if (viewModel != null) {
                    viewModelLoadingCentres = viewModel.getLoadingCentres();
                } else {
                    viewModelLoadingCentres = null;
                }
                updateLiveDataRegistration(7, viewModelLoadingCentres);
                viewModelLoadingCentresValue = ViewDataBinding.safeUnbox(viewModelLoadingCentres != null ? viewModelLoadingCentres.getValue() : null);
                // A negated loading flag. While loading is true, stateSubtitle is disabled,
                // stateTitleView gets false and progressBar gets true. A null loading value counts
                // as not loading.
                viewModelNotLoadingCentres = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelLoadingCentresValue));
            } else {
                viewModelLoadingCentresValue = false;
                viewModelNotLoadingCentres = false;
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, so the plate number is re-read for slot 8 alone or
            // for a full or model-wide refresh.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<String> viewModelPlateNumber;
                if (viewModel != null) {
                    viewModelPlateNumber = viewModel.getPlateNumber();
                } else {
                    viewModelPlateNumber = null;
                }
                updateLiveDataRegistration(8, viewModelPlateNumber);
                if (viewModelPlateNumber != null) {
                    viewModelPlateNumberValue = viewModelPlateNumber.getValue();
                } else {
                    viewModelPlateNumberValue = null;
                }
            } else {
                viewModelPlateNumberValue = null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<Integer> viewModelButtonText;
                if (viewModel != null) {
                    // Slot 9 reads getButtonRes, an integer later given to submitButton.setText as
                    // a string resource id.
                    viewModelButtonText = viewModel.getButtonRes();
                } else {
                    viewModelButtonText = null;
                }
                updateLiveDataRegistration(9, viewModelButtonText);
                viewModelButtonTextValue = ViewDataBinding.safeUnbox(viewModelButtonText != null ? viewModelButtonText.getValue() : null);
            } else {
                viewModelButtonTextValue = 0;
            }
        } else {
            viewModelButtonTextValue = 0;
            viewModelPlateNumberValue = null;
            viewModelBodyResValue = 0;
            viewModelCentreSelectionVisibleValue = false;
            viewModelGetEnableButtonValue = false;
            viewModelStateLabelValue = null;
            viewModelSelectedCentreHintValue = null;
            viewModelTitleResValue = 0;
            viewModelStateVisibilityValue = 0;
            viewModelLoadingCentresValue = false;
            viewModelNotLoadingCentres = false;
        }
        // batch finished

        if ((dirtyFlags & 0xc08L) != 0) {
            // The view masks repeat the read masks above. A view is touched only when the value it
            // shows was just re-read in this pass.
            this.submitButton.setEnabled(viewModelGetEnableButtonValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // TextView.setText(int) treats the value as a string resource id.
            this.submitButton.setText(viewModelButtonTextValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.stateSubtitle.setEnabled(viewModelNotLoadingCentres);
            // stateTitleView and progressBar always receive opposite flags here.
            ViewBindingAdapters.setVisible(this.stateTitleView, viewModelNotLoadingCentres);
            ViewBindingAdapters.setVisible(this.progressBar, viewModelLoadingCentresValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            BindingAdapters.setText(this.stateSubtitle, viewModelSelectedCentreHintValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The text set here comes from slot 8, which inputFieldListener also updates on each
            // edit.
            BindingAdapters.setText(this.inputField, viewModelPlateNumberValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Watchers are attached only under 0x800, on the first pass and after each
            // invalidateAll, not on every data change.
            BindingAdapters.setTextWatcher(this.inputField, null, null, null, inputFieldListener);
            BindingAdapters.setTextWatcher(this.stateLabel, null, null, null, stateFieldListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            BindingAdapters.setText(this.stateLabel, viewModelStateLabelValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The integer goes straight to setVisibility, so getStateVisibility must hold
            // View.VISIBLE, INVISIBLE or GONE. A null value unboxes to 0, which is View.VISIBLE.
            this.leftContainer.setVisibility(viewModelStateVisibilityValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindingAdapters.setVisible(this.rightContainer, viewModelCentreSelectionVisibleValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // Both errorText and actionText below receive string resource ids, from getBodyRes and
            // getTitleRes respectively.
            this.errorText.setText(viewModelBodyResValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.actionText.setText(viewModelTitleResValue);
        }
    }
}

/*
 * Binds the add-details form to AddDetailsViewModel2 in both directions. Bits 0x1, 0x2 and 0x4
 * stand for the can-submit, last-name and first-name LiveData in slots 0–2, 0x8 for a new view
 * model and 0x10 for a full invalidation. executeBindings takes and clears the mask under the lock
 * and refreshes only what those bits touch. firstNameListener and lastNameListener copy typed text
 * back into the model. That change returns through slots 2 and 1, which sets the field text again
 * on the next pass, while the submit button's enabled state follows getCanSubmit.
 */
package app.onboarding.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2;

import adapters.BindingAdapters;
import app.onboarding.BR;

public class OnboardingAddDetailsBindingImpl extends OnboardingAddDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 4–10 come from this id table. Indices 0–3 are the bound views, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.guidelineStart, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.message, 7);
        sViewsWithIds.put(R.id.inputFirstNameLayout, 8);
        sViewsWithIds.put(R.id.inputLastNameLayout, 9);
        sViewsWithIds.put(R.id.captionNote, 10);
    }
    // views
    @NonNull
    private final ScrollView rootLayout;
    // listeners
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        // Fired by the watcher attached in executeBindings. An edit with no model set, or while
        // getFirstName returns null, is dropped.
        @Override
        public void onChange() {
            // Writes the edited first name back into viewModel.getFirstName()
            String firstNameFieldText = BindingAdapters.getTextString(firstNameField);
            AddDetailsViewModel2 viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFirstNameText = viewModel.getFirstName();
                if (viewModelFirstNameText != null) {
                    viewModelFirstNameText.setValue(firstNameFieldText);
                }
            }
        }
    };
    /**
     * Mirror of firstNameListener for lastNameField and getLastName, whose LiveData is observed in
     * slot 1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited last name back into viewModel.getLastName()
            String lastNameFieldText = BindingAdapters.getTextString(lastNameField);
            AddDetailsViewModel2 viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLastNameText = viewModel.getLastName();
                if (viewModelLastNameText != null) {
                    viewModelLastNameText.setValue(lastNameFieldText);
                }
            }
        }
    };
    /**
     * -1L is overwritten with 0x10 by the constructor's invalidateAll before any bind runs.
     */
    private long dirtyFlags = -1L;
    public OnboardingAddDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-entry array, indices 0–10, from view tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OnboardingAddDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the slots 0–2 dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[10]
            , (Button) bindings[3]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[8]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        this.submitButton.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x10 is part of every mask in executeBindings (0x19, 0x1a,
                // 0x1c, 0x10), so every value is re-read and every view updated.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddDetailsViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddDetailsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every read mask, so a new model re-fetches all three LiveData and moves
            // their observers. The watcher block, which needs 0x10, is not rerun.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers do not follow the bit order of the names: slot 1 is the last name (0x2) and
        // slot 2 the first name (0x4).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSubmit((MediatorLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLastNameText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstNameText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(MediatorLiveData ViewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameText(MutableLiveData<String> ViewModelFirstNameText, int fieldId) {
        // Only a BR._all notification marks the slot dirty. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameText(MutableLiveData<String> ViewModelLastNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddDetailsViewModel2 viewModel = mViewModel;
        // Starts at false because, unlike the two names, it has no else branch. When 0x19 is
        // clear, the button update below is skipped anyway.
        boolean viewModelCanSubmitValue = false;
        String viewModelLastNameTextValue;
        String viewModelFirstNameTextValue;

        // 0x1f covers all five bits. With none set, both names default to null and no view is
        // updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelCanSubmit;
                if (viewModel != null) {
                    viewModelCanSubmit = viewModel.getCanSubmit();
                } else {
                    viewModelCanSubmit = null;
                }
                updateLiveDataRegistration(0, viewModelCanSubmit);
                // A null LiveData or a null value unboxes to false, so the submit button ends up
                // disabled.
                viewModelCanSubmitValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> viewModelLastNameText;
                if (viewModel != null) {
                    viewModelLastNameText = viewModel.getLastName();
                } else {
                    viewModelLastNameText = null;
                }
                updateLiveDataRegistration(1, viewModelLastNameText);
                if (viewModelLastNameText != null) {
                    viewModelLastNameTextValue = viewModelLastNameText.getValue();
                } else {
                    viewModelLastNameTextValue = null;
                }
            } else {
                viewModelLastNameTextValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> viewModelFirstNameText;
                if (viewModel != null) {
                    viewModelFirstNameText = viewModel.getFirstName();
                } else {
                    viewModelFirstNameText = null;
                }
                updateLiveDataRegistration(2, viewModelFirstNameText);
                if (viewModelFirstNameText != null) {
                    viewModelFirstNameTextValue = viewModelFirstNameText.getValue();
                } else {
                    viewModelFirstNameTextValue = null;
                }
            } else {
                viewModelFirstNameTextValue = null;
            }
        } else {
            viewModelFirstNameTextValue = null;
            viewModelLastNameTextValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1, the same mask used to read the can-submit value.
            this.submitButton.setEnabled(viewModelCanSubmitValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setText(this.firstNameField, viewModelFirstNameTextValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only under 0x10, which is set on the first pass and after each
            // invalidateAll.
            BindingAdapters.setTextWatcher(this.firstNameField, null, null, null, firstNameListener);
            BindingAdapters.setTextWatcher(this.lastNameField, null, null, null, lastNameListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A change in slot 1 alone sets only 0x2, which reaches this update without touching
            // the first name.
            BindingAdapters.setText(this.lastNameField, viewModelLastNameTextValue);
        }
    }
}

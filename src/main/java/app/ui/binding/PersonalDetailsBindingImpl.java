/*
 * Concrete two-way binding for the personal-details screen. mapBindings collects the views once.
 * Four LiveData fields from PromoDetailsViewModel, plus setViewModel and invalidateAll, set bits
 * in mDirtyFlags, and executeBindings rereads only the flagged fields before updating the two
 * inputs, the last-name layout's visibility and the submit button. The inputs write back through
 * InverseBindingListeners, first-name text into getNameText() and last-name text into getState().
 * The flag bits are 0x1 visibility, 0x2 state, 0x4 name text, 0x8 enable button, 0x10 new view
 * model and 0x20 full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.brarelix.jalrovia.promos.R;
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel;

import adapters.BindingAdapters;
import app.databinding.BR;

public class PersonalDetailsBindingImpl extends PersonalDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 5 to 9 hold views found only by ID, including the container bound as
    // IncludedLayoutBinding, while slots 0 to 4 are the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.containerPromoTitle, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.subtitle, 7);
    sViewsWithIds.put(R.id.inputNameLayout, 8);
    sViewsWithIds.put(R.id.termsAndConditionsText, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private InverseBindingListener firstNameListener = new InverseBindingListener() {
    // Copies the first-name input text into viewModel.getNameText(). With a null model or a null
    // LiveData, the text is dropped.
    @Override
    public void onChange() {
      // Inverse of viewModel.getNameText()
      //         is viewModel.getNameText().setValue(BindingAdapters.getTextString(firstNameInput))
      String firstNameInputGetTextString = BindingAdapters.getTextString(firstNameInput);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      PromoDetailsViewModel viewModel = mViewModel;
      // viewModel.getNameText() != null
      boolean viewModelNameTextJavaLangObjectNull = false;
      // viewModel.getNameText()
      MutableLiveData<String> viewModelNameText = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelNameText = viewModel.getNameText();

        viewModelNameTextJavaLangObjectNull = (viewModelNameText) != (null);
        if (viewModelNameTextJavaLangObjectNull) {




          viewModelNameText.setValue(((String) (firstNameInputGetTextString)));
        }
      }
    }
  };
  private InverseBindingListener lastNameListener = new InverseBindingListener() {
    // Copies the last-name input text into viewModel.getState(), the same LiveData that
    // executeBindings writes back into lastNameInput, with the same null guards.
    @Override
    public void onChange() {
      // Inverse of viewModel.getState()
      //         is viewModel.getState().setValue(BindingAdapters.getTextString(lastNameInput))
      String lastNameInputGetTextString = BindingAdapters.getTextString(lastNameInput);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      PromoDetailsViewModel viewModel = mViewModel;
      // viewModel.getState() != null
      boolean viewModelStateJavaLangObjectNull = false;
      // viewModel.getState()
      MutableLiveData<String> viewModelState = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelState = viewModel.getState();

        viewModelStateJavaLangObjectNull = (viewModelState) != (null);
        if (viewModelStateJavaLangObjectNull) {




          viewModelState.setValue(((String) (lastNameInputGetTextString)));
        }
      }
    }
  };
  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x20, so
   * hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = -1L;

  public PersonalDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 is the bindings array size, covering slots 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PersonalDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable field slots, matching local ids 0 to 3 used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 4
        , bindings[5] != null ? IncludedLayoutBinding.bind((View) bindings[5]) : null
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (Button) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    // Only the bound views in slots 0 to 4 have their binding tags cleared.
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.lastNameLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs because 0x20 is in every mask tested in executeBindings, so
      // it alone forces a complete pass.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is accepted, and any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((PromoDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PromoDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 rereads and re-registers all four LiveData fields from the new model. Unlike
      // 0x20, it does not reinstall the text watchers.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the registration slots: 0 visibility, 1 state, 2 name text and 3
    // enable button. Each handler sets the bit of the same rank, and the base class requests a
    // rebind only when the result is true.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVisibility(androidx.lifecycle.LiveData<java.lang.Integer> object, int fieldId) {
    // Any field id other than BR._all returns false and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and zeroed under the lock, so changes arriving during this pass set new
      // bits and trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStateGetValue = null;
    java.lang.String viewModelNameTextGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelNameText = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelStateVisibility = null;
    com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelState = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableButton = null;
    java.lang.Integer viewModelStateVisibilityGetValue = null;
    java.lang.Boolean viewModelEnableButtonGetValue = null;
    boolean viewModelEnableButtonGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse = false;
    int viewModelStateVisibilityGetValueViewModelAndroidArchLifecycleLiveDataGetValueIntegerZeroViewModelAndroidArchLifecycleLiveDataGetValueInteger = 0;

    if ((dirtyFlags & 0x3fL) != 0) {



        // 0x31 covers visibility, a new model or a full refresh. For example, an enable-button
        // change alone (0x8) skips this block and the two text blocks and updates only
        // submitButton.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStateVisibility()
                    viewModelStateVisibility = viewModel.getStateVisibility();
                }
                // A null LiveData here, as when there is no model, unregisters whatever slot 0
                // observed before.
                updateLiveDataRegistration(0, viewModelStateVisibility);


                if (viewModelStateVisibility != null) {
                    // read viewModel.getStateVisibility().getValue()
                    viewModelStateVisibilityGetValue = viewModelStateVisibility.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.getStateVisibility().getValue())
                viewModelStateVisibilityGetValueViewModelAndroidArchLifecycleLiveDataGetValueIntegerZeroViewModelAndroidArchLifecycleLiveDataGetValueInteger = ViewDataBinding.safeUnbox(viewModelStateVisibilityGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
                // The state LiveData is observed in slot 1, and it is the same object that
                // lastNameListener writes into.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.getState().getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
        }
        // 0x34 covers name text, a new model or a full refresh, and the same mask gates the
        // first-name setText below.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNameText()
                    viewModelNameText = viewModel.getNameText();
                }
                updateLiveDataRegistration(2, viewModelNameText);


                if (viewModelNameText != null) {
                    // read viewModel.getNameText().getValue()
                    viewModelNameTextGetValue = viewModelNameText.getValue();
                }
        }
        // 0x38 covers the enable-button field, a new model or a full refresh, and the same mask
        // gates setEnabled below.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEnableButton()
                    viewModelEnableButton = viewModel.getEnableButton();
                }
                updateLiveDataRegistration(3, viewModelEnableButton);


                if (viewModelEnableButton != null) {
                    // read viewModel.getEnableButton().getValue()
                    viewModelEnableButtonGetValue = viewModelEnableButton.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.getEnableButton().getValue())
                viewModelEnableButtonGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse = ViewDataBinding.safeUnbox(viewModelEnableButtonGetValue);
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {

        BindingAdapters.setText(this.firstNameInput, viewModelNameTextGetValue);
    }
    // Watchers are installed only on a full refresh. The listeners read mViewModel when the text
    // changes, so a later setViewModel needs no new watchers.
    if ((dirtyFlags & 0x20L) != 0) {

        BindingAdapters.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
        BindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // lastNameInput shows the state value, and a null value is passed to
        // BindingAdapters.setText unchanged.
        BindingAdapters.setText(this.lastNameInput, viewModelStateGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Visibility is set on lastNameLayout in slot 2, not on the input itself.
        this.lastNameLayout.setVisibility(viewModelStateVisibilityGetValueViewModelAndroidArchLifecycleLiveDataGetValueIntegerZeroViewModelAndroidArchLifecycleLiveDataGetValueInteger);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.submitButton.setEnabled(viewModelEnableButtonGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse);
    }
  }
}

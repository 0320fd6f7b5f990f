/*
 * Concrete two-way binding for the edit-name screen. mapBindings finds the views once. After that,
 * changes from the view model's three LiveData fields, from setViewModel or from invalidateAll set
 * bits in mDirtyFlags, and requestRebind schedules executeBindings, which rereads only the fields
 * whose bits are set and pushes their values into the inputs and the next button. Text typed into
 * either input flows back through an InverseBindingListener into the matching MutableLiveData. The
 * flag bits are 0x1 last name, 0x2 can-submit, 0x4 first name, 0x8 new view model and 0x10 full
 * refresh.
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
import com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel;

import adapters.BindingAdapters;
import app.databinding.BR;

public class EditNameBindingImpl extends EditNameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views looked up only by ID go into slots 4 to 7 of the bindings array, while slots 0 to 3
    // hold the root, both inputs and the next button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.subtitle, 5);
    sViewsWithIds.put(R.id.inputFirstNameLayout, 6);
    sViewsWithIds.put(R.id.inputLastNameLayout, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private InverseBindingListener firstNameListener = new InverseBindingListener() {
    // Copies the first-name input text into viewModel.getFirstNameField(). When the view model or
    // that field is null, the typed text is dropped rather than stored.
    @Override
    public void onChange() {
      // Inverse of viewModel.getFirstNameField()
      //         is viewModel.getFirstNameField().setValue(BindingAdapters.getTextString(firstNameInput))
      String firstNameInputGetTextString = BindingAdapters.getTextString(firstNameInput);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      EditNameViewModel viewModel = mViewModel;
      // viewModel.getFirstNameField() != null
      boolean viewModelFirstNameFieldJavaLangObjectNull = false;
      // viewModel.getFirstNameField()
      MutableLiveData<String> viewModelFirstNameField = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelFirstNameField = viewModel.getFirstNameField();

        viewModelFirstNameFieldJavaLangObjectNull = (viewModelFirstNameField) != (null);
        if (viewModelFirstNameFieldJavaLangObjectNull) {




          viewModelFirstNameField.setValue(((String) (firstNameInputGetTextString)));
        }
      }
    }
  };
  /**
   * Does the same write-back for the last-name input into getLastNameField(), with the same null
   * guards.
   */
  private InverseBindingListener lastNameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getLastNameField()
      //         is viewModel.getLastNameField().setValue(BindingAdapters.getTextString(lastNameInput))
      String lastNameInputGetTextString = BindingAdapters.getTextString(lastNameInput);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      EditNameViewModel viewModel = mViewModel;
      // viewModel.getLastNameField() != null
      boolean viewModelLastNameFieldJavaLangObjectNull = false;
      // viewModel.getLastNameField()
      MutableLiveData<String> viewModelLastNameField = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelLastNameField = viewModel.getLastNameField();

        viewModelLastNameFieldJavaLangObjectNull = (viewModelLastNameField) != (null);
        if (viewModelLastNameFieldJavaLangObjectNull) {




          viewModelLastNameField.setValue(((String) (lastNameInputGetTextString)));
        }
      }
    }
  };
  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first pass. The
   * constructor then replaces it with the full-refresh bit.
   */
  private long mDirtyFlags = -1L;

  public EditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the size of the bindings array, covering slots 0 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private EditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable field slots, matching local ids 0 to 2 used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (Button) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Only the bound views in slots 0 to 3 have their binding tags cleared.
    this.nextButton.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings reads every field and installs the
    // text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs because 0x10 is in every mask tested in executeBindings, so
      // earlier pending bits would add nothing.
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
    // Only the viewModel variable is recognized, and any other id returns false and changes
    // nothing.
    if (BR.viewModel == variableId) {
      setViewModel((EditNameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditNameViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 makes executeBindings reread and re-register all three LiveData fields from the
      // new model. It does not reinstall the text watchers, which only 0x10 triggers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the registration slots: 0 is last name, 1 is can-submit and 2 is
    // first name. The base class requests a rebind only when this returns true.
    switch (localFieldId) {
      case 0 :
        return onChangeLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeButtonEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    // Any field id other than BR._all returns false and sets no bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock. A change that lands while the views
      // are being updated therefore sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelLastNameFieldGetValue = null;
    java.lang.Boolean viewModelCanSubmitGetValue = null;
    com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel viewModel = mViewModel;
    java.lang.String viewModelFirstNameFieldGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFirstNameField = null;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanSubmit = null;
    boolean viewModelCanSubmitGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelLastNameField = null;

    if ((dirtyFlags & 0x1fL) != 0) {



        // 0x19 covers last name, a new model or a full refresh. For example, a can-submit change
        // alone (0x2) skips this block and both text branches and reaches only the button.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLastNameField()
                    viewModelLastNameField = viewModel.getLastNameField();
                }
                // This is called even when the model is null, because registering null drops the
                // observer on whatever LiveData slot 0 held before.
                updateLiveDataRegistration(0, viewModelLastNameField);


                if (viewModelLastNameField != null) {
                    // read viewModel.getLastNameField().getValue()
                    viewModelLastNameFieldGetValue = viewModelLastNameField.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCanSubmit()
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(1, viewModelCanSubmit);


                if (viewModelCanSubmit != null) {
                    // read viewModel.getCanSubmit().getValue()
                    viewModelCanSubmitGetValue = viewModelCanSubmit.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.getCanSubmit().getValue())
                viewModelCanSubmitGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse = ViewDataBinding.safeUnbox(viewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFirstNameField()
                    viewModelFirstNameField = viewModel.getFirstNameField();
                }
                updateLiveDataRegistration(2, viewModelFirstNameField);


                if (viewModelFirstNameField != null) {
                    // read viewModel.getFirstNameField().getValue()
                    viewModelFirstNameFieldGetValue = viewModelFirstNameField.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.nextButton.setEnabled(viewModelCanSubmitGetValueViewModelAndroidArchLifecycleLiveDataGetValueBooleanTrueViewModelAndroidArchLifecycleLiveDataGetValueBooleanFalse);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        BindingAdapters.setText(this.firstNameInput, viewModelFirstNameFieldGetValue);
    }
    // Watchers are installed only on a full refresh, so a new view model does not reinstall them.
    // The listeners read mViewModel when the text changes, so they follow later model swaps.
    if ((dirtyFlags & 0x10L) != 0) {

        BindingAdapters.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
        BindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        BindingAdapters.setText(this.lastNameInput, viewModelLastNameFieldGetValue);
    }
  }
}

/*
 * Keeps the add-mobile screen's views in step with a MobileNumberViewModel. Setting the model, or
 * a change in one of four observed LiveData values, ORs a bit into dirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits, rereads only the values whose bits
 * are set, re-registers observers and writes the results to the views. The phone field is two-way:
 * phoneNumberWatcher copies typed text back into the model's phone LiveData. Every later read or
 * write of dirtyFlags takes the instance lock.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.MobileNumberViewModel;
import com.brarelix.jalrovia.account.R;
import account.BR;

@SuppressWarnings("unchecked")
public class AddMobileFragmentBindingImpl extends AddMobileFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression. mapBindings puts each into the given slot
    // of the 12-entry bindings array, so slots 7 to 11 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputCountryCodeLayout, 7);
    sViewsWithIds.put(R.id.inputPhoneNumberLayout, 8);
    sViewsWithIds.put(R.id.hint, 9);
    sViewsWithIds.put(R.id.marginSpacer, 10);
    sViewsWithIds.put(R.id.hotSpotCountryCode, 11);
  }

  // views
  @NonNull
  private final ScrollView scrollView;

  private InverseBindingListener phoneNumberWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getPhoneNumber().getValue()
      //         is viewModel.getPhoneNumber().setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberInput);
      // localize variables for thread safety
      // viewModel
      MobileNumberViewModel viewModel = AddMobileFragmentBindingImpl.this.viewModel;
      // viewModel.getPhoneNumber()
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneText = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.getPhoneNumber() != null
      boolean viewModelPhoneTextJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelPhoneText = viewModel.getPhoneNumber();

        viewModelPhoneTextJavaLangObjectNull = (viewModelPhoneText) != (null);
        if (viewModelPhoneTextJavaLangObjectNull) {




          viewModelPhoneText.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };

  // Bit set of the bindings that still need to be executed
  private long dirtyFlags = -1L;
  public AddMobileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and collects the 12 views into slots. The private
    // constructor then hands them to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AddMobileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The 4 is the number of LiveData registration slots (0 to 3) used by
      // updateLiveDataRegistration and onFieldChange. Each slot must hold the cast type, or
      // construction throws ClassCastException.
      super(bindingComponent, root, 4
      , (android.widget.Button) bindings[5]
      , (android.widget.Button) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (android.view.View) bindings[11]
      , (com.google.android.material.textfield.TextInputEditText) bindings[3]
      , (com.google.android.material.textfield.TextInputLayout) bindings[7]
      , (com.google.android.material.textfield.TextInputEditText) bindings[4]
      , (com.google.android.material.textfield.TextInputLayout) bindings[8]
      , (android.widget.Space) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    // Clears the tags on the bound views now that mapBindings has read them.
    this.backButton.setTag(null);
    this.nextButton.setTag(null);
    this.countryCodeInput.setTag(null);
    this.phoneNumberInput.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.descriptionText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks the whole binding dirty so the first executeBindings fills every view and installs the
    // text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x20 falls inside every mask in executeBindings (0x31, 0x32,
        // 0x34, 0x38, 0x30), so any bits it overwrites are covered anyway.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit, from invalidation, a new model or a LiveData change, is still
        // waiting for executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false. A value that is not a
    // MobileNumberViewModel fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((MobileNumberViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MobileNumberViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x10 is in every block mask of executeBindings, so a new model rereads and
      // re-registers all four LiveData and rewrites the description.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number matches the first argument of updateLiveDataRegistration: 0 phone number, 1
    // loading state, 2 enable button, 3 country code state. They mark bits 0x1, 0x2, 0x4 and 0x8.
    // Any other slot returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPhoneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelCountryCode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelGetEnableButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhoneText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneText, int fieldId) {
    // Only a change reported as BR._all marks the slot dirty. Returning true makes the base class
    // schedule a rebind; the three handlers below follow the same rule with their own bits.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountryCode(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCountryCode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGetEnableButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGetEnableButton, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears under the lock, so a change that arrives while views are being written
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int activityViewModelLoadingStateViewVisibleViewGone = 0;
    java.lang.String activityViewModelGetEnterPhoneMessageViewModelPhoneString = null;
    java.lang.String viewModelPhoneNumberGetValue = null;
    java.lang.String stringValueOfViewModelLoadingStateElseStringEnterPhoneTitle = null;
    MobileNumberViewModel viewModel = this.viewModel;
    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelEnableButton = false;
    java.lang.Boolean viewModelLoadingStateGetValue = null;
    LiveData<java.lang.String> activityViewModelCountryCodeState = null;
    boolean androidXDatabindingViewDataBindingSafeUnboxViewModelLoadingState = false;
    LiveData<java.lang.Boolean> activityViewModelLoadingState = null;
    MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
    LiveData<java.lang.Boolean> activityViewModelGetEnableButton = null;
    java.lang.String activityViewModelCountryCodeStateGetValue = null;
    java.lang.Boolean viewModelEnableButtonGetValue = null;

    // Example: only the enable-button LiveData changed, so the flags are 0x4. Only the 0x34 read
    // block and backButton.setEnabled run. A skipped read block leaves its locals at their
    // defaults, but the write block with the same mask is skipped too, so those defaults never
    // reach the views.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPhoneNumber()
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
            // Registering null, when the model or its getter is null, drops the slot 0 observer.
            // The phone field then gets null text.
            updateLiveDataRegistration(0, viewModelPhoneNumber);


            if (viewModelPhoneNumber != null) {
                // read viewModel.getPhoneNumber().getValue()
                viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    activityViewModelLoadingState = viewModel.getLoadingState();
                }
            // The loading state drives two views. safeUnbox turns null into false; true shows
            // nextButton and the change_phone_title string, while false hides nextButton and uses
            // enter_phone_title.
            updateLiveDataRegistration(1, activityViewModelLoadingState);


            if (activityViewModelLoadingState != null) {
                // read viewModel.getLoadingState().getValue()
                viewModelLoadingStateGetValue = activityViewModelLoadingState.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingState().getValue())
            androidXDatabindingViewDataBindingSafeUnboxViewModelLoadingState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxViewModelLoadingState) {
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingState().getValue()) ? View.VISIBLE : View.GONE
                activityViewModelLoadingStateViewVisibleViewGone = ((androidXDatabindingViewDataBindingSafeUnboxViewModelLoadingState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoadingState().getValue()) ? @string/change_phone_title : @string/enter_phone_title
                stringValueOfViewModelLoadingStateElseStringEnterPhoneTitle = ((androidXDatabindingViewDataBindingSafeUnboxViewModelLoadingState) ? (this.titleText.getResources().getString(R.string.change_phone_title)) : (this.titleText.getResources().getString(R.string.enter_phone_title)));
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEnableButton()
                    activityViewModelGetEnableButton = viewModel.getEnableButton();
                }
            updateLiveDataRegistration(2, activityViewModelGetEnableButton);


            if (activityViewModelGetEnableButton != null) {
                // read viewModel.getEnableButton().getValue()
                viewModelEnableButtonGetValue = activityViewModelGetEnableButton.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnableButton().getValue())
            androidXDatabindingViewDataBindingSafeUnboxViewModelEnableButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableButtonGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCountryCodeState()
                    activityViewModelCountryCodeState = viewModel.getCountryCodeState();
                }
            updateLiveDataRegistration(3, activityViewModelCountryCodeState);


            if (activityViewModelCountryCodeState != null) {
                // read viewModel.getCountryCodeState().getValue()
                activityViewModelCountryCodeStateGetValue = activityViewModelCountryCodeState.getValue();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // The description is read with the root's context only under bits 0x10 or 0x20, so
                // LiveData changes alone never refresh it.
                if (viewModel != null) {
                    // read viewModel.getEnterPhoneMessage(context)
                    activityViewModelGetEnterPhoneMessageViewModelPhoneString = viewModel.getEnterPhoneMessage(getRoot().getContext());
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {

        this.backButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelEnableButton);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        this.nextButton.setVisibility(activityViewModelLoadingStateViewVisibleViewGone);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValueOfViewModelLoadingStateElseStringEnterPhoneTitle);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeInput, activityViewModelCountryCodeStateGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneNumberGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Installed only on full invalidation; setViewModel does not reattach it. One listener
        // object serves every model because it reads this.viewModel each time it fires.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, phoneNumberWatcher);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, activityViewModelGetEnterPhoneMessageViewModelPhoneString);
    }
  }
}

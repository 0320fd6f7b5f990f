/*
 * Declares the generated data-binding type for add_mobile_fragment: typed handles to its buttons,
 * text fields, layouts and labels, plus the MobileNumberViewModel they show.
 * AddMobileFragmentBindingImpl fills these fields and reacts to the model. Callers obtain an
 * instance through inflate, then hand over the model with setViewModel.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.MobileNumberViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public abstract class AddMobileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * The implementation fills this from the view with id hotSpotCountryCode (bindings slot 11).
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText countryCodeInput;

  @NonNull
  public final TextInputLayout countryCodeLayout;

  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Held for the implementation's executeBindings and text watcher. In
   * AddMobileFragmentBindingImpl it changes only through setViewModel.
   */
  protected MobileNumberViewModel viewModel;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses;
   * AddMobileFragmentBindingImpl passes 4. Each view argument is stored as given, already cast to
   * its type.
   */
  protected AddMobileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button nextButton, AppCompatTextView hintText, View divider,
      TextInputEditText countryCodeInput, TextInputLayout countryCodeLayout,
      TextInputEditText phoneNumberInput, TextInputLayout phoneNumberLayout, Space marginSpacer,
      AppCompatTextView descriptionText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.hintText = hintText;
    this.divider = divider;
    this.countryCodeInput = countryCodeInput;
    this.countryCodeLayout = countryCodeLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLayout = phoneNumberLayout;
    this.marginSpacer = marginSpacer;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  /**
   * Accepts null; the implementation then shows default values and unregisters its LiveData
   * observers on the next bind.
   */
  public abstract void setViewModel(@Nullable MobileNumberViewModel viewModel);

  @NonNull
  public static AddMobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddMobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // inflateInternal inflates R.layout.add_mobile_fragment and returns the binding created for
    // it. The cast requires that layout's binding to be this type.
    return (AddMobileFragmentBinding) inflateInternal(inflater, R.layout.add_mobile_fragment, root, attachToRoot, _bindingComponent);
  }
}

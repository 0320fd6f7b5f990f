/*
 * Declares typed handles for the add-details screen's views and a slot for AddDetailsViewModel2,
 * and inflates onboarding_add_details. The constructor only stores views the concrete subclass has
 * already located. Callers inflate the layout and then call setViewModel, so the subclass can bind
 * the first and last name fields and the submit button.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.onboarding.R;
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2;

public abstract class OnboardingAddDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Read by the subclass's listeners and executeBindings, which check it for null before use.
   */
  protected AddDetailsViewModel2 mViewModel;

  protected OnboardingAddDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView captionText, Button submitButton, Guideline guidelineEnd,
      Guideline guidelineStart, TextInputEditText firstNameField,
      TextInputLayout firstNameLayout, TextInputEditText lastNameField,
      TextInputLayout lastNameLayout, AppCompatTextView messageText, AppCompatTextView titleText) {
    // _localFieldCount is the number of observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.submitButton = submitButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.firstNameField = firstNameField;
    this.firstNameLayout = firstNameLayout;
    this.lastNameField = lastNameField;
    this.lastNameLayout = lastNameLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the model, marks its bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AddDetailsViewModel2 viewModel);

  @NonNull
  public static OnboardingAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the class registered for onboarding_add_details extending this type.
    return ((OnboardingAddDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_add_details, root, attachToRoot, component));
  }
}

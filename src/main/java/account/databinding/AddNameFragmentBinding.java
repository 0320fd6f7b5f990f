/*
 * Declares the generated data-binding type for add_name_fragment: handles to the next button, the
 * first-name and last-name fields with their layouts, and the title and description labels. It
 * also holds the ProfileNameViewModel those views are bound to. A caller gets an instance through
 * inflate and then supplies the model with setViewModel; the concrete binding reads the stored
 * model when it rebinds.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileNameViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public abstract class AddNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Protected so the concrete binding can read the current model while it binds the views.
   */
  protected ProfileNameViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable registration slots to reserve. The
   * view arguments are stored unchanged in the public final fields.
   */
  protected AddNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, TextInputEditText nameInput, TextInputLayout nameInputLayout,
      TextInputEditText lastNameInput, TextInputLayout lastNameInputLayout,
      AppCompatTextView titleText, AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Takes a nullable ProfileNameViewModel; this is the typed way to hand the model to the binding.
   */
  public abstract void setViewModel(@Nullable ProfileNameViewModel viewModel);

  @NonNull
  public static AddNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
    // inflateInternal inflates R.layout.add_name_fragment and returns its binding. The cast
    // requires that layout's generated binding to be this type.
    return (AddNameFragmentBinding) inflateInternal(inflater, R.layout.add_name_fragment, root, attachToRoot, _bindingComponent);
  }
}

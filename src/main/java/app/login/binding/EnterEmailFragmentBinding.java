/*
 * Declares the abstract data-binding type for the enter-email layout. It holds final references to
 * the continue button, the included SSO binding, the email and confirm-email fields with their
 * layouts, the title and message text, a barrier, and a bindable view model. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the enter_email_fragment layout.
 * EnterEmailFragmentBindingImpl supplies setViewModel and the work that copies view-model values
 * into these views.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.login.ui.R;

import emailverification.EmailLoginViewModel;

public abstract class EnterEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final IncludeSsoLayoutBinding includeSsoLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText confirmEmailEditText;

  @NonNull
  public final TextInputLayout confirmEmailLayout;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final Barrier ssoBarrier;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Written by the subclass's setViewModel and read by its executeBindings and inverse listeners.
   * It stays null until a view model is set.
   */
  @Bindable
  protected EmailLoginViewModel mViewModel;

  /**
   * The local field count is the number of observable slots the subclass tracks;
   * EnterEmailFragmentBindingImpl passes 4, one for each LiveData it observes.
   */
  protected EnterEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, IncludeSsoLayoutBinding includeSsoLayout,
      TextInputEditText emailEditText, TextInputLayout emailLayout,
      TextInputEditText confirmEmailEditText, TextInputLayout confirmEmailLayout,
      AppCompatTextView messageText, Barrier ssoBarrier, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.includeSsoLayout = includeSsoLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.confirmEmailEditText = confirmEmailEditText;
    this.confirmEmailLayout = confirmEmailLayout;
    this.messageText = messageText;
    this.ssoBarrier = ssoBarrier;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable EmailLoginViewModel viewModel);

  @NonNull
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and passed to the binding
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null. inflateInternal builds the binding for this layout and
    // returns it typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.enter_email_fragment, root, attachToRoot, component);
  }
}

/*
 * Declares the data binding base for the email code entry screen. It has public references to the
 * submit and re-enter buttons, the code input and its layout, and the error and subtitle text,
 * plus the EmailCodeEntryViewModel slot that a subclass fills through setViewModel. Both inflate
 * forms hand the enter_email_code_fragment layout to ViewDataBinding.inflateInternal, which
 * creates the concrete binding.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.login.ui.R;

import emailverification.EmailCodeEntryViewModel;

public abstract class EnterEmailCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final Button reenterEmailButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Written by the subclass's setViewModel and read when bindings run; it stays null until a model
   * is set.
   */
  protected EmailCodeEntryViewModel mViewModel;

  protected EnterEmailCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputEditText codeInput, TextInputLayout codeInputLayout,
      AppCompatTextView errorText, Button reenterEmailButton, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.codeInputLayout = codeInputLayout;
    this.errorText = errorText;
    this.reenterEmailButton = reenterEmailButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable EmailCodeEntryViewModel viewModel);

  @NonNull
  public static EnterEmailCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Returns the binding for enter_email_code_fragment; component is passed through as the binding
   * component and may be null, as the three-argument form passes.
   */
  @NonNull
  public static EnterEmailCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterEmailCodeFragmentBinding>inflateInternal(inflater, R.layout.enter_email_code_fragment, root, attachToRoot, component);
  }
}

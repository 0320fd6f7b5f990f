/*
 * Declares the views of a screen where an SMS code is entered, plus its two variables: a phone
 * number and a VerificationCodeViewModel. A concrete subclass binds them through the abstract
 * setters. The inflate methods return the binding that ViewDataBinding.inflateInternal creates for
 * the enter_verification_code_fragment layout.
 */
package account.databinding;

import app.profile.VerificationCodeViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brarelix.jalrovia.account.R;

public abstract class EnterVerificationCodeFragmentBinding extends ViewDataBinding {

  @NonNull public final TextInputEditText codeInput;

  @NonNull public final TextInputLayout codeLayout;

  @NonNull public final AppCompatTextView titleView;

  @NonNull public final AppCompatTextView subtitleView;

  @NonNull public final Button verifyButton;

  @Bindable
  protected String mPhoneNumber;

  @Bindable
  protected VerificationCodeViewModel mViewModel;

  protected EnterVerificationCodeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextInputEditText codeInput,
      @NonNull TextInputLayout codeLayout, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull Button verifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.verifyButton = verifyButton;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  public abstract void setViewModel(@Nullable VerificationCodeViewModel viewModel);

  @NonNull
  public static EnterVerificationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up and passed on as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnterVerificationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed on unchanged, and root may be null.
    return ViewDataBinding.<EnterVerificationCodeFragmentBinding>inflateInternal(inflater, R.layout.enter_verification_code_fragment, root, attachToRoot, component);
  }
}

/*
 * Declares the data binding base for the second email code screen. It has public references to the
 * back image, the text views, the progress indicator, three buttons and the included code layout's
 * binding, plus a VerifyEmailCodeViewModel slot that a subclass fills through setViewModel. Both
 * inflate forms hand the enter_email_code_fragment_v2 layout to ViewDataBinding.inflateInternal,
 * which creates the concrete binding.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.brarelix.jalrovia.login.ui.R;

import emailverification.VerifyEmailCodeViewModel;

public abstract class EnterEmailCodeFragmentV2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  /**
   * This is a nested binding for the included layout rather than a single view, so the views of
   * the code body are reached through it.
   */
  @NonNull
  public final VerificationCodeLayoutBinding bodyInclude;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Starts as null and is written by the subclass's setViewModel.
   */
  protected VerifyEmailCodeViewModel mViewModel;

  protected EnterEmailCodeFragmentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backImage, VerificationCodeLayoutBinding bodyInclude,
      AppCompatTextView descriptionText, CircularProgressIndicator progressIndicator,
      AppCompatTextView helperText, Button primaryButton, Button secondaryButton,
      Button tertiaryButton, AppCompatTextView headingText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bodyInclude = bodyInclude;
    this.descriptionText = descriptionText;
    this.progressIndicator = progressIndicator;
    this.helperText = helperText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.headingText = headingText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable VerifyEmailCodeViewModel viewModel);

  @NonNull
  public static EnterEmailCodeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed through unchanged; the three-argument form supplies the
   * default component here.
   */
  @NonNull
  public static EnterEmailCodeFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterEmailCodeFragmentV2Binding>inflateInternal(inflater, R.layout.enter_email_code_fragment_v2, root, attachToRoot, component);
  }
}

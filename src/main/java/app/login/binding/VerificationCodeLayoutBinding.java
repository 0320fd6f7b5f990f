/*
 * Abstract data-binding type for the verification code layout. It holds the root LinearLayout and
 * four VerificationCodeView boxes and declares no variables. VerificationCodeLayoutBindingImpl
 * passes 0 observed fields, and VerificationFragmentBinding uses it as its included body.
 */
package app.login.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarelix.jalrovia.design.verification.VerificationCodeView;

public abstract class VerificationCodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VerificationCodeView inputEditText1;

  @NonNull
  public final VerificationCodeView inputEditText2;

  @NonNull
  public final VerificationCodeView inputEditText3;

  @NonNull
  public final VerificationCodeView inputEditText4;

  /**
   * The subclass casts all five views from its bindings array before passing them in.
   */
  protected VerificationCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, VerificationCodeView inputEditText1,
      VerificationCodeView inputEditText2, VerificationCodeView inputEditText3,
      VerificationCodeView inputEditText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.inputEditText1 = inputEditText1;
    this.inputEditText2 = inputEditText2;
    this.inputEditText3 = inputEditText3;
    this.inputEditText4 = inputEditText4;
  }
}

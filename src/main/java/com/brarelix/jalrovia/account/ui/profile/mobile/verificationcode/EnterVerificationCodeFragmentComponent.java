package com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode;

/**
 * inject() in EnterVerificationCodeBaseFragment casts the generated component to this type.
 */
public interface EnterVerificationCodeFragmentComponent {

  void injectEnterVerificationCodeFragment(EnterVerificationCodeFragment fragment);
}

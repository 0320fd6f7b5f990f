package com.brarelix.jalrovia.account.ui.profile.mobile;

/**
 * inject() in AddMobileBaseFragment casts the generated component to this type.
 */
public interface AddMobileFragmentComponent {

  void injectAddMobileFragment(AddMobileFragment fragment);
}

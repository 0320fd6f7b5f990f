package com.brarelix.jalrovia.account.ui.profile.name;

/**
 * inject() in AddNameBaseFragment casts the generated component to this type.
 */
public interface AddNameFragmentComponent {

  void injectAddNameFragment(AddNameFragment fragment);
}

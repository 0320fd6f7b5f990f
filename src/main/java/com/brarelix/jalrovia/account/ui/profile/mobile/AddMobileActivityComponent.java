package com.brarelix.jalrovia.account.ui.profile.mobile;

/**
 * inject() in the activity's Hilt base casts the generated component to this type.
 */
public interface AddMobileActivityComponent {

  void injectAddMobileActivity(AddMobileActivity activity);
}

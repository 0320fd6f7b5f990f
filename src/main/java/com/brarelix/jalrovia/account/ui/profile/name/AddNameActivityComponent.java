package com.brarelix.jalrovia.account.ui.profile.name;

/**
 * inject() in the activity's Hilt base casts the generated component to this type.
 */
public interface AddNameActivityComponent {

  void injectAddNameActivity(AddNameActivity activity);
}

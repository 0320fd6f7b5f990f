/*
 * Declares the one injection call a component offers for a ProfileFragment.
 */
package com.brarelix.jalrovia.account.ui.profile;

public interface ProfileFragmentComponent {

  void injectProfileFragment(ProfileFragment fragment);
}

/*
 * Declares the one injection call a component offers for a ChangePrimaryCenterFragment.
 */
package com.brarelix.jalrovia.account.ui.changepreferredcentre;

public interface ChangePrimaryCenterFragmentComponent {

  void injectChangePrimaryCenterFragment(ChangePrimaryCenterFragment fragment);
}

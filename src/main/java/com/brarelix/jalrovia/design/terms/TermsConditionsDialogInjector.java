package com.brarelix.jalrovia.design.terms;

/** HiltTermsDialogFragment.inject casts the fragment component to this type. */
public interface TermsConditionsDialogInjector {
  void injectTermsConditionsDialogFragment(TermsConditionsDialogFragment fragment);
}

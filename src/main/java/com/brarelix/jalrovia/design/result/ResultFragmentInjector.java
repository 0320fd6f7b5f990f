package com.brarelix.jalrovia.design.result;

/** HiltResultFragment.inject casts the fragment component to this type. */
public interface ResultFragmentInjector {
  void injectResultFragment(ResultFragment resultFragment);
}

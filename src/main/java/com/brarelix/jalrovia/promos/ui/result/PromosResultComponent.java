package com.brarelix.jalrovia.promos.ui.result;

/** Entry point that injects {@link PromosResultFragment}. */
public interface PromosResultComponent {

  /**
   * Called from PromosResultFragmentBase.inject after the injected flag is set.
   */
  void inject(PromosResultFragment fragment);
}

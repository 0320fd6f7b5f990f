package com.brarelix.jalrovia.promos.ui.loading;

/** Entry point that injects {@link PromosLoadingFragment}. */
public interface PromosLoadingComponent {

  /**
   * Invoked only by PromosLoadingFragmentBase.inject, guarded so it runs once per fragment.
   */
  void inject(PromosLoadingFragment fragment);
}

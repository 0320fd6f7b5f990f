package com.brarelix.jalrovia.promos.ui.instantdraw.success;

/** Entry point that injects {@link InstantDrawSuccessFragment}. */
public interface InstantDrawSuccessComponent {

  /**
   * Called only from InstantDrawSuccessFragmentBase.inject, at most once per fragment instance.
   */
  void inject(InstantDrawSuccessFragment fragment);
}

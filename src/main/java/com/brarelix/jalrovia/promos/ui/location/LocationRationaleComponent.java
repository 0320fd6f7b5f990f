package com.brarelix.jalrovia.promos.ui.location;

/** Entry point that injects {@link LocationRationaleFragment}. */
public interface LocationRationaleComponent {

  /**
   * Reached only through LocationRationaleFragmentBase.inject, at most once per fragment.
   */
  void inject(LocationRationaleFragment fragment);
}

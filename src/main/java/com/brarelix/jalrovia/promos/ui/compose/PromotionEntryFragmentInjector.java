package com.brarelix.jalrovia.promos.ui.compose;

/**
 * Implemented by the generated component that injects {@link PromotionEntryFragment}.
 */
public interface PromotionEntryFragmentInjector {
  /**
   * Called from PromotionEntryFragmentBase.inject(), which guards the call with its injected flag
   * so it runs once per fragment.
   */
  void injectPromotionEntry(PromotionEntryFragment fragment);
}

package com.brarelix.jalrovia.promos.ui.compose;

/**
 * Implemented by the generated component that injects {@link RedeemablePromotionEntryFragment}.
 */
public interface RedeemablePromotionEntryFragmentInjector {
  void injectRedeemablePromotionEntry(RedeemablePromotionEntryFragment fragment);
}

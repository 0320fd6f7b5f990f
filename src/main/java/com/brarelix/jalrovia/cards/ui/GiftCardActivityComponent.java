/*
 * Declares the injection method called by the gift-cards onboarding activity base.
 */
package com.brarelix.jalrovia.cards.ui;

public interface GiftCardActivityComponent {
    void injectGiftCardsOnboardingActivity(GiftCardsOnboardingActivity activity);
}

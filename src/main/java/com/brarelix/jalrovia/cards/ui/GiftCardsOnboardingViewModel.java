/*
 * Final view model that adds nothing to the behaviour of CompletableViewModel.
 */
package com.brarelix.jalrovia.cards.ui;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class GiftCardsOnboardingViewModel extends CompletableViewModel {
}

/*
 * View model adding nothing to CompletableViewModel; all of its behaviour comes from that base.
 */
package com.brarelix.jalrovia.cards.pin;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class GiftCardPinViewModel extends CompletableViewModel {
}

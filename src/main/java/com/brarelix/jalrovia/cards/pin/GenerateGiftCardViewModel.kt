/*
 * Gives a gift-card-typed entry point to the inherited submit of a view model built around the PIN
 * use case.
 */
package com.brarelix.jalrovia.cards.pin

import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

class GenerateGiftCardViewModel(useCase: GenerateGiftCardUseCase) : UseCaseViewModel(useCase) {

    fun submitCard(card:GiftCard){
        submit(card)
    }

}

/*
 * Adds a gift card to the wallet in three chained async steps. It first asks the repository for an
 * opaque wallet card, then hands that card to the push helper inside a tokenize request, and
 * finally stores the returned asset reference against the card's reference number. Each step runs
 * only after the previous Single succeeds, and an error at any step ends the chain. A blank asset
 * reference is passed on as it is and is not stored.
 */
package com.brarelix.jalrovia.cards.wallet

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import app.giftcard2.GiftCardRepository
import io.reactivex.rxjava3.core.Single

class AddGiftCardToWalletUseCase(
    private val repository: GiftCardRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<AddGiftCardInput, String>(schedulers) {

    override fun execute(params: AddGiftCardInput): Single<String> {
        return repository.requestWalletCard(
            cardNumber = params.card.referenceNumber,
            customerId = "40010075001",
            sessionId = params.data.walletId,
            token = params.data.stableHardwareId

        ).flatMap {
            params.helper.pushTokenize(
                PushTokenizeRequest.Builder()
                    .setDisplayName(params.card.pan)
                    .setLastDigits(
                        params.card.pan.run {
                            // Takes the last four characters, and max guards against short values:
                            // a three-character pan "123" gives a start of max(-1, 0) = 0, so the
                            // whole string is used.
                            substring(kotlin.math.max(length - 4, 0))
                        }
                    )
                    .setNetwork(4)
                    .setTokenServiceProvider(4)
                    .setOpaquePaymentCard(it)
                    .build()
            ).flatMap { assetRef ->
                // Save the wallet reference when an asset reference came back, else pass the blank reference on.
                if (assetRef.isNotBlank()) repository.submitWalletReference(params.card.referenceNumber, assetRef)
                else Single.just(assetRef)
            }
        }
    }

    companion object
}

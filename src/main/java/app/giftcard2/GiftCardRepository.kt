package app.giftcard2

import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.repo.GiftCards
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The digital gift-card calls of the signed-in user, as the card screens' use cases make them.
 */
interface GiftCardRepository {

    /** Activates the card behind the link code and refreshes the account state. */
    fun activate(linkCode: String): Completable

    /** The not yet activated card behind the link code. */
    fun loadGiftCard(linkCode: String): Single<GiftCard>

    /** The visible cards, or the hidden ones when [hidden]. */
    fun getGiftCards(hidden: Boolean): Single<GiftCards>

    /** True when the card's display status now matches [visible]. */
    fun setGiftCardVisible(referenceNumber: String, visible: Boolean): Single<Boolean>

    fun generatePin(referenceNumber: String): Single<String>

    fun getTransactions(pathReferenceNumber: String): Single<List<GiftCardTransaction>>

    /** The opaque payment card for the wallet's push provisioning. */
    fun requestWalletCard(cardNumber: String, customerId: String, sessionId: String, token: String): Single<ByteArray>

    /** Saves the wallet's token reference for the card; answers the saved reference code. */
    fun submitWalletReference(referenceNumber: String, assetRef: String): Single<String>
}

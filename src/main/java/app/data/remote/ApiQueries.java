/*
 * Declares the gift-card remote calls as RxJava Observables, covering listing cards, activating,
 * loading, hiding or showing, PINs, transactions and wallet passes, all keyed by a link code or a
 * card reference number; callers subscribe to receive the mapped result.
 */
package app.data.remote;

import com.brarelix.jalrovia.contentclient.cards.model.GiftCard;
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction;
import com.brarelix.jalrovia.contentclient.cards.model.GiftCards;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * The gift-card GraphQL calls; each Observable emits the mapped answer once.
 */
public interface ApiQueries
{
	Observable<GiftCards> getGiftCards(final boolean hidden);

	Observable<GiftCard> activateGiftCard(final String linkCode);

	Observable<GiftCard> setGiftCardVisible(final String referenceNumber, final boolean isVisible);

	/**
	 * Unlike the other calls, this one emits raw bytes rather than a mapped model, and it takes
	 * the wallet provider, wallet id and hardware id along with the card reference.
	 */
	Observable<byte[]> requestWalletCard(final String referenceNumber, final String walletProvider,
		final String walletId, final String hardwareId);

	Observable<String> generatePin(final String referenceNumber);

	Observable<GiftCard> loadGiftCard(final String linkCode);

	Observable<List<GiftCardTransaction>> getTransactions(final String referenceNumber);

	Observable<String> submitWalletReference(final String referenceNumber, final String walletReference);
}

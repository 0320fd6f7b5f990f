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
	Observable<GiftCards> setDebugMode(final boolean enabled);

	Observable<GiftCard> getRetailCategory(final String name);

	Observable<GiftCard> getCentreByName(final String name, final boolean strictMode);

	/**
	 * All four filters are passed as plain strings; nothing here marks any of them optional.
	 */
	Observable<byte[]> searchStores(final String query, final String country, final String area,
		final String category);

	Observable<String> getCentreById(final String id);

	Observable<GiftCard> getStoreById(final String id);

	Observable<List<GiftCardTransaction>> getStoreByCentre(final String area);

	Observable<String> findCentres(final String query, final String area);
}

package app.data.remote;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every call returns a raw Observable, so callers cast what it emits themselves.
 */
public interface ApiQueries
{
	Observable setDebugMode(final boolean enabled);

	Observable getRetailCategory(final String name);

	Observable getCentreByName(final String name, final boolean strictMode);

	/**
	 * All four filters are passed as plain strings; nothing here marks any of them optional.
	 */
	Observable searchStores(final String query, final String country, final String area,
		final String category);

	Observable getCentreById(final String id);

	Observable getStoreById(final String id);

	Observable getStoreByCentre(final String area);

	Observable findCentres(final String query, final String area);
}

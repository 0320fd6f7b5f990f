/*
 * Builds a RegionStoreIdFetcher, returned as ObservableProvider, from an ApolloClient instead of
 * an ApolloService, together with ApolloThreading and the RegionSelectionManager; the caller
 * chooses which client to pass.
 */
package app.di

import app.environment.RegionSelectionManager
import app.region.fetch.ObservableProvider
import app.region.fetch.RegionStoreIdFetcher
import com.apollographql.apollo3.ApolloClient
import data.apollo.ApolloThreading

class RegionRepositoryModule {

	fun createRegionRepository(
		apolloClient: ApolloClient,
		apolloRequester: ApolloThreading,
		regionSelectionManager: RegionSelectionManager
	): ObservableProvider {
		return RegionStoreIdFetcher(apolloClient, apolloRequester, regionSelectionManager)
	}


}

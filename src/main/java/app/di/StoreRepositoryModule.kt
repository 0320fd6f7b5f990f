/*
 * Builds a new ApolloStoreRepository from the given ApolloService and ApolloThreading on each
 * call, and returns it typed as StoreRepository.
 */
package app.di

import data.apollo.ApolloService
import data.apollo.ApolloThreading
import store.apollo.ApolloStoreRepository
import store.apollo.StoreRepository

class StoreRepositoryModule {

	fun createRepository(apolloService: ApolloService, apolloRequester: ApolloThreading): StoreRepository {
		return ApolloStoreRepository(apolloService, apolloRequester)
	}


}

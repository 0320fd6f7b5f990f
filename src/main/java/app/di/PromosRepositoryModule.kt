/*
 * Builds a new PromosRepositoryImpl from the given ApolloService and ApolloThreading on each call,
 * and returns it as PromosRepository.
 */
package app.di

import com.brarelix.jalrovia.contentclient.promos.PromosRepository
import com.brarelix.jalrovia.contentclient.promos.PromosRepositoryImpl
import data.apollo.ApolloService
import data.apollo.ApolloThreading

class PromosRepositoryModule {

	fun createPromosRepository(
		apolloService: ApolloService,
		apolloRequester: ApolloThreading,
	): PromosRepository {
		return PromosRepositoryImpl(apolloService, apolloRequester)
	}


}

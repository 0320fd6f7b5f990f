/*
 * Builds a new VelroNorRepositoryImpl from the given ApolloService and ApolloThreading on each
 * call, and returns it as VelroNorRepository.
 */
package app.di

import data.apollo.ApolloService
import data.apollo.ApolloThreading
import velronor.VelroNorRepository
import velronor.VelroNorRepositoryImpl

class VelroNorRepositoryModule {

	fun createRepository(apolloService: ApolloService, apolloRequester: ApolloThreading): VelroNorRepository {
		return VelroNorRepositoryImpl(apolloService, apolloRequester)
	}

}

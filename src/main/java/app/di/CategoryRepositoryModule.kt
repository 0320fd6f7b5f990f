/*
 * Builds a new CategoryRepositoryImpl from the given ApolloService and ApolloThreading on each
 * call, and returns it typed only as CategoryRepository.
 */
package app.di

import category.remote.CategoryRepository
import category.remote.CategoryRepositoryImpl
import data.apollo.ApolloService
import data.apollo.ApolloThreading

class CategoryRepositoryModule {

	fun createRepository(apolloService: ApolloService, apolloRequester: ApolloThreading): CategoryRepository {
		return CategoryRepositoryImpl(apolloService, apolloRequester)
	}


}

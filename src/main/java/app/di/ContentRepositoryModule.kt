/*
 * Builds a CenterRepositoryImpl from the given ApolloService and ApolloThreading and returns it
 * typed as ContentRepository, so callers only see that interface.
 */
package app.di

import com.brarelix.jalrovia.contentclient.center.CenterRepositoryImpl
import app.content.repository.ContentRepository
import data.apollo.ApolloService
import data.apollo.ApolloThreading

class ContentRepositoryModule {

	fun createRepository(apolloService: ApolloService, apolloRequester: ApolloThreading): ContentRepository {
		return CenterRepositoryImpl(apolloService, apolloRequester)
	}


}

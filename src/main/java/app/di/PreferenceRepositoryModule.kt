/*
 * Creates a GiftCardRepository, typed as ApiQueries, from the ApolloService, ApolloThreading and
 * SharedPreferences passed in; every call makes a new instance.
 */
package app.di

import android.content.SharedPreferences
import app.data.remote.ApiQueries
import app.data.remote.GiftCardRepository
import data.apollo.ApolloService
import data.apollo.ApolloThreading

class PreferenceRepositoryModule {

	fun createRepository(
		apolloService: ApolloService,
		apolloRequester: ApolloThreading,
		sharedPreferences: SharedPreferences
	): ApiQueries {
		return GiftCardRepository(apolloService, apolloRequester, sharedPreferences)
	}
}

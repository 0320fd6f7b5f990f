/*
 * Supplies the networking objects the repository modules take as inputs: two in-memory
 * normalized-cache factories that differ only in expiry, three identically built ApolloClients,
 * the ApolloThreading requester, the ApolloService that bundles three clients, and endpoint sets
 * read from string resources. Dependencies fix the order of calls: an endpoint set comes first,
 * then clients built from it, a cache factory and an OkHttpClient, then the service built from
 * three clients. No method keeps state, so every call returns a new object.
 */
package app.di

import android.content.Context
import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.flow.configureEngines
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.brarelix.jalrovia.contentclient.R
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class NetworkModule {

	companion object

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes of cache, with entries expiring after 5 minutes
	 * (300,000 ms).
	 */
	fun createShortLivedCache(): MemoryCacheFactory {
		return MemoryCacheFactory(
			10 * 1024 * 1024,
			TimeUnit.MINUTES.toMillis(5)
		)
	}

	/**
	 * Same 10 MiB size limit as the short-lived cache, but entries expire after 15 minutes (900,000
	 * ms).
	 */
	fun createLongLivedCache(): MemoryCacheFactory {
		return MemoryCacheFactory(
			10 * 1024 * 1024,
			TimeUnit.MINUTES.toMillis(15)
		)
	}

	/**
	 * Builds a client that uses the given cache factory, the URL that EnvironmentPreferences picks
	 * from the endpoint set, and engines set up from the OkHttpClient. The secondary and tertiary
	 * builders run the same steps, so the three clients differ only in the arguments passed.
	 */
	fun createPrimaryApolloClient(
		okHttpClient: OkHttpClient,
		cacheFactory: MemoryCacheFactory,
		environmentPreferences: EnvironmentPreferences,
		environmentConfig: EnvironmentUrls
	): ApolloClient {
		val builder = ApolloClient.Builder()
		// configure cache
		return builder.normalizedCache(cacheFactory)
			// backend url
			.serverUrl(environmentPreferences.urlFor(environmentConfig))
			.configureEngines(okHttpClient)
			.build()
	}

	fun createSecondaryApolloClient(
		okHttpClient: OkHttpClient,
		cacheFactory: MemoryCacheFactory,
		environmentPreferences: EnvironmentPreferences,
		environmentConfig: EnvironmentUrls
	): ApolloClient {
		val builder = ApolloClient.Builder()
		// configure cache
		return builder.normalizedCache(cacheFactory)
			// backend url
			.serverUrl(environmentPreferences.urlFor(environmentConfig))
			.configureEngines(okHttpClient)
			.build()
	}

	fun createTertiaryApolloClient(
		okHttpClient: OkHttpClient,
		cacheFactory: MemoryCacheFactory,
		environmentPreferences: EnvironmentPreferences,
		environmentConfig: EnvironmentUrls
	): ApolloClient {
		val builder = ApolloClient.Builder()
		// configure cache
		return builder.normalizedCache(cacheFactory)
			// backend url
			.serverUrl(environmentPreferences.urlFor(environmentConfig))
			.configureEngines(okHttpClient)
			.build()
	}

	/**
	 * Returns a new ApolloThreading on each call, so the caller decides whether one requester is
	 * shared.
	 */
	fun createApolloRequester(): ApolloThreading {
		return ApolloThreading()
	}

	/**
	 * ApolloService receives the three clients by position, so swapping the arguments here would
	 * route requests through the wrong client without any error.
	 */
	fun createApolloService(
		anonymousV1Client: ApolloClient,
		anonymousV2Client: ApolloClient,
		authenticatedV2Client: ApolloClient,
	): ApolloService {
		return ApolloService(anonymousV1Client, anonymousV2Client, authenticatedV2Client)
	}

	/**
	 * Reads three string resources and passes them by position as production, development and
	 * staging; EnvironmentPreferences.urlFor later picks one of these.
	 */
	fun createEndpointsV1(
		context: Context
	): EnvironmentUrls {
		val production = context.getString(R.string.contentclient_endpoint_prd_v1)
		val development = context.getString(R.string.contentclient_endpoint_dev_v1)
		val staging = context.getString(R.string.contentclient_endpoint_stg_v1)
		return EnvironmentUrls(production, development, staging)
	}

	/**
	 * Same steps as the V1 set, but reads the v2 endpoint resources.
	 */
	fun createEndpointsV2(
		context: Context
	): EnvironmentUrls {
		val production = context.getString(R.string.contentclient_endpoint_prd_v2)
		val development = context.getString(R.string.contentclient_endpoint_dev_v2)
		val staging = context.getString(R.string.contentclient_endpoint_stg_v2)
		return EnvironmentUrls(production, development, staging)
	}

}

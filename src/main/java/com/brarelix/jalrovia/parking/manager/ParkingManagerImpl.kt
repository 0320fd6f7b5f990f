/*
 * Loads the user's parking profile and keeps it in two places: the in-memory `userMiraVan` and
 * `DataStorage` under one key. `fetchMiraVan` returns the stored profile while storage reports it
 * valid. Otherwise it fetches over the network, either by GraphQL or by REST depending on the V2
 * feature flag. Every successful fetch updates both copies. On failure it falls back to whatever
 * profile is stored before surfacing the error. `invalidateMiraVanCache` clears both copies, so
 * the next fetch goes to the network.
 */
package com.brarelix.jalrovia.parking.manager

import app.cache.DataStorage
import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.featureconfig.FeatureManager
import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.api.UserService
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.business.model.toMiraVan
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Single

class ParkingManagerImpl(
        private val userService: UserService,
        private val apolloService: ApolloService,
        private val apolloRequester: ApolloThreading,
        private val environmentPreferences: EnvironmentPreferences,
        private val auEnvironment: EnvironmentUrls,
        private val nzEnvironment: EnvironmentUrls,
        private val storage: DataStorage,
        private val featureManager: FeatureManager
) : ParkingManager {
    /**
     * Set only as a side effect of fetch, fallback or invalidation, so it stays null until one of
     * those runs.
     */
    private var userMiraVan: UserMiraVan? = null

    /**
     * Re-evaluated on each access, so a region change takes effect on the next REST fetch.
     */
    private val baseUrl: String
        get() = environmentPreferences.urlForRegion(auEnvironment, nzEnvironment)

    /**
     * A null or false flag value both select the REST path.
     */
    private fun isV2Enabled(): Boolean {
        return featureManager.getFeature(Boolean::class.java, Feature.V2Rollout).value == true
    }

    override fun fetchMiraVan(): Single<UserMiraVan> {
        // Deferring moves the storage check to subscription time, so each subscription sees the
        // current cache state.
        return Single.defer {
            val cachedUserMiraVan = storage.get(PARKING_PROFILE_STORAGE_KEY) as UserMiraVan?

            if (cachedUserMiraVan != null && storage.containsValid(PARKING_PROFILE_STORAGE_KEY)) {
                userMiraVan = cachedUserMiraVan
                return@defer Single.just(cachedUserMiraVan)
            }

            return@defer fetchUserMiraVanFromNetwork()
        }
    }

    override fun getUserMiraVan(): UserMiraVan? {
        return userMiraVan
    }

    override fun invalidateMiraVanCache() {
        storage.remove(PARKING_PROFILE_STORAGE_KEY)
        userMiraVan = null
    }

    private fun fetchUserMiraVanFromNetwork(): Single<UserMiraVan> {
        // `NetworkOnly` skips Apollo's normalized cache, and the header is sent with the GraphQL
        // request.
        return if (isV2Enabled()) apolloRequester
                .queryObservable(
                        apolloService.authenticatedV2Client
                                .query(ViewPlatesQuery())
                                .addHttpHeader("x-redis-cache", "no-cache")
                                .fetchPolicy(FetchPolicy.NetworkOnly)
                ) {
                    it.data?.currentUser?.toMiraVan()
                }
                .singleOrError()
                .doOnSuccess {
                        userMiraVan = it
                        storage.put(PARKING_PROFILE_STORAGE_KEY, it)
                }
                .onErrorResumeNext {  onViewPlatesFetchError(it) }
        else userService.getMiraVan("$baseUrl$GET_PROFILE_PATH")
                .map {
                    UserMiraVan.from(it)
                }
                .doOnSuccess {
                        userMiraVan = it
                        storage.put(PARKING_PROFILE_STORAGE_KEY, it)
                }
                .onErrorResumeNext {  onViewPlatesFetchError(it) }
    }
    /**
     * Unlike `fetchMiraVan`, this does not check `containsValid`, so a stale stored profile is
     * still returned instead of the error.
     */
    private fun onViewPlatesFetchError(throwable: Throwable) : Single<UserMiraVan> {
        return (storage.get(PARKING_PROFILE_STORAGE_KEY) as UserMiraVan?)?.let {
            userMiraVan = it
            Single.just(it)
        } ?: Single.error(throwable)
    }
    companion object {
        const val PARKING_PROFILE_STORAGE_KEY = "parking_profile_key"
        const val GET_PROFILE_PATH = "identity/api/v1/user"
    }
}

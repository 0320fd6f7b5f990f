/*
 * Dagger module that wires remote feature flags: a GraphQL-backed loader feeds a switch repository
 * that is also given an expiring cache and shared preferences, and a resolver exposes that manager
 * as the FeatureManager.
 */
package app.module

import android.content.Context
import android.content.SharedPreferences
import app.cache.ExpiringCache
import app.data.RemoteFeatureRepository
import app.data.SingleLoader
import app.featureconfig.FeatureManager
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import app.featureflags.store.RemoteSwitchRepository
import dagger.Provides
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import java.time.Clock
import java.util.concurrent.TimeUnit

@dagger.Module
class RemoteFeatureModule {

    @Provides
    fun provideRemoteFeatureChecker(remoteFeatureManager: RemoteFeatureManager): FeatureManager {
        return RemoteFeatureResolver(remoteFeatureManager)
    }

    /**
     * The cache lifetime comes from the remote_feature_fetch_interval integer resource, read as
     * minutes and converted to milliseconds, so 30 becomes 1,800,000 ms; the injected Clock goes
     * to the cache as well.
     */
    @Provides
    fun provideRemoteFeatureManager(
            remoteFeatureRepository: SingleLoader, clock: Clock, context: Context, sharedPreferences: SharedPreferences
    ): RemoteFeatureManager =
            RemoteSwitchRepository(
                    remoteFeatureRepository,
                    ExpiringCache(
                            TimeUnit.MINUTES.toMillis(
                                    context.resources.getInteger(com.brarelix.jalrovia.common.R.integer.remote_feature_fetch_interval).toLong()),
                            clock
                    ),
                    sharedPreferences
            )

    /**
     * Bound as SingleLoader, which provideRemoteFeatureManager receives as its
     * remoteFeatureRepository argument.
     */
    @Provides
    fun provideRemoteFeatureRepository(apolloService: ApolloService, apolloRequester: ApolloThreading): SingleLoader {
        return RemoteFeatureRepository(apolloService, apolloRequester)
    }
}

/*
 * Dagger module that builds the parking feature's object graph: Retrofit service proxies,
 * repositories, the parking manager and the links generator. The V1 repositories get Retrofit
 * services and the AU and NZ environment URL sets. The V2 repositories get the Apollo service and
 * threading helper. A manager class receives the FeatureManager together with both versions. No
 * method has a scope annotation, so Dagger calls each one again for every injection request and
 * each consumer receives a newly built object.
 */
package com.brarelix.jalrovia.parking.di

import android.content.Context
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import app.cache.ExpiringCache
import app.centerselection.CenterPresenceManager
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.parking.api.ParkingService
import com.brarelix.jalrovia.parking.api.SharePlateService
import com.brarelix.jalrovia.parking.api.UserService
import com.brarelix.jalrovia.parking.links.ParkingLinksGenerator
import com.brarelix.jalrovia.parking.links.ParkingLinksGeneratorImpl
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.manager.ParkingManagerImpl
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryManager
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV2Impl
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV1Impl
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV2Impl
import dagger.Module
import dagger.Provides
import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.featureconfig.FeatureManager
import java.time.Clock
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

/**
 * Read as minutes and turned into milliseconds for the account cache: 5 minutes becomes 300,000
 * ms.
 */
private const val ACCOUNT_CACHE_EXPIRY_TIME_IN_MINUTES = 5L

@Module()
class ParkingClientModule {

    /**
     * Dagger builds both implementations through the two methods below. It hands them to
     * ParkingRepositoryManager along with the FeatureManager, so callers depend only on the
     * ParkingRepository interface.
     */
    @Provides
    fun provideParkingRepository(
        featureManager: FeatureManager,
        parkingRepoV1Impl: ParkingRepositoryV1Impl,
        parkingRepoV2Impl: ParkingRepositoryV2Impl,
    ): ParkingRepository {
        return ParkingRepositoryManager(featureManager, parkingRepoV1Impl, parkingRepoV2Impl)
    }

    @Provides
    fun provideParkingRepoV1(
        context: Context,
        parkingService: ParkingService,
        centerPresenceManager: CenterPresenceManager,
        parkingManager: ParkingManager,
        environmentPreferences: EnvironmentPreferences,
        @ParkingEnvAu environmentConfigAu: EnvironmentUrls,
        @ParkingEnvNz environmentConfigNz: EnvironmentUrls,
    ): ParkingRepositoryV1Impl {
        return ParkingRepositoryV1Impl(
            context,
            parkingService,
            centerPresenceManager,
            parkingManager,
            environmentPreferences,
            environmentConfigAu,
            environmentConfigNz
        )
    }

    @Provides
    fun provideParkingRepoV2(
        apolloService: ApolloService,
        apolloRequester: ApolloThreading,
        parkingManager: ParkingManager,
        centerPresenceManager: CenterPresenceManager
    ): ParkingRepositoryV2Impl {
        return ParkingRepositoryV2Impl(
            apolloService,
            apolloRequester,
            parkingManager,
            centerPresenceManager
        )
    }

    /**
     * This binding and the next both build a SharePlateRepositoryManager from the same inputs. One
     * exposes it as the SharePlateRepository interface and the other as the concrete class, and
     * since neither is scoped, each injection gets its own separate object.
     */
    @Provides
    fun provideSharePlateRepository(
        featureManager: FeatureManager,
        sharePlateRepositoryV1Impl: SharePlateRepositoryV1Impl,
        sharePlateRepositoryV2Impl: SharePlateRepositoryV2Impl,
    ): SharePlateRepository {
        return SharePlateRepositoryManager(
            featureManager,
            sharePlateRepositoryV1Impl,
            sharePlateRepositoryV2Impl
        )
    }

    @Provides
    fun provideSharePlateRepositoryManager(
        featureManager: FeatureManager,
        sharePlateRepositoryV1Impl: SharePlateRepositoryV1Impl,
        sharePlateRepositoryV2Impl: SharePlateRepositoryV2Impl,
    ): SharePlateRepositoryManager {
        return SharePlateRepositoryManager(
            featureManager,
            sharePlateRepositoryV1Impl,
            sharePlateRepositoryV2Impl
        )
    }

    /**
     * Like the V1 parking repository, this one receives both the AU and the NZ URL sets along with
     * the environment preferences.
     */
    @Provides
    fun provideSharePlateRepositoryV1(
        sharePlateService: SharePlateService,
        environmentPreferences: EnvironmentPreferences,
        @ParkingEnvAu auEnvironment: EnvironmentUrls,
        @ParkingEnvNz nzEnvironment: EnvironmentUrls,
    ): SharePlateRepositoryV1Impl {
        return SharePlateRepositoryV1Impl(
            sharePlateService,
            environmentPreferences,
            auEnvironment,
            nzEnvironment,
        )
    }

    @Provides
    fun provideSharePlateRepositoryV2(
        apolloService: ApolloService,
        apolloRequester: ApolloThreading
    ): SharePlateRepositoryV2Impl {
        return SharePlateRepositoryV2Impl(apolloService, apolloRequester)
    }

    /**
     * ParkingManager is also injected into both parking repositories above, so each of those
     * repositories triggers a new call here and a new manager.
     */
    @Provides
    fun provideParkingManager(
        userService: UserService,
        apolloService: ApolloService,
        apolloRequester: ApolloThreading,
        clock: Clock,
        environmentPreferences: EnvironmentPreferences,
        @ParkingEnvAu environmentConfigAu: EnvironmentUrls,
        @ParkingEnvNz environmentConfigNz: EnvironmentUrls,
        featureManager: FeatureManager
    ): ParkingManager {
        // A new cache is created on every call with a 300,000 ms lifetime, measured against the
        // injected Clock. Because of this, a cache is never shared between ParkingManager
        // instances.
        val cache = ExpiringCache(
            TimeUnit.MINUTES.toMillis(ACCOUNT_CACHE_EXPIRY_TIME_IN_MINUTES),
            clock
        )

        return ParkingManagerImpl(
            userService,
            apolloService,
            apolloRequester,
            environmentPreferences,
            environmentConfigAu,
            environmentConfigNz,
            cache,
            featureManager
        )
    }

    @Provides
    fun provideParkingService(@ParkingRetrofit retrofit: Retrofit): ParkingService {
        return retrofit.create(ParkingService::class.java)
    }

    @Provides
    fun provideSharePlateService(@ParkingRetrofit retrofit: Retrofit): SharePlateService {
        return retrofit.create(SharePlateService::class.java)
    }

    @Provides
    fun provideUserService(@ParkingRetrofit retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    /**
     * Builds the links generator from the center presence manager and the website environment,
     * without any parking repository or manager.
     */
    @Provides
    fun provideParkingLinksGenerator(
        centerPresenceManager: CenterPresenceManager,
        websiteEnvironment: WebsiteEnvironment
    ): ParkingLinksGenerator {
        return ParkingLinksGeneratorImpl(centerPresenceManager, websiteEnvironment)
    }
}

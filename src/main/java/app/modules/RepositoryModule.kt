/*
 * Builds the data repositories for centers, gift cards, promotions, stores, the tailored feed and
 * terms, each as a new concrete object returned behind an interface. The center and store
 * repositories each get an ExpiringCache built here from a 60-minute lifetime and the injected
 * Clock. Because every call makes a new cache, the two repositories never share entries. The
 * remaining providers forward their arguments to the constructors unchanged.
 */
package app.modules

import app.account.UserProfileService
import app.cache.ExpiringCache
import app.centers.data.CenterStoreRepository
import app.centers.data.PromosServiceImpl
import app.centers.data.TermsRepositoryImpl
import app.centers.data.VelroNorFeed
import app.centers.data.VelroNorItemRepository
import app.centerselection.CenterFinder
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterRepository
import app.content.repository.ContentRepository
import app.data.remote.ApiQueries
import app.api.AccountRepository
import app.environment.RegionSelectionManager
import app.giftcard2.GiftCardRepository
import app.region.fetch.ObservableProvider
import app.store.PromosViewRepository
import app.terms.data.TermsViewRepository
import app.util.TextFormatter
import app.velronor.domain.TailoredTodayRepository
import app.velronor.domain.VelroNorItemDataSource
import category.remote.CategoryRepository
import com.brarelix.jalrovia.contentclient.promos.PromosRepository
import store.apollo.StoreRepository
import velronor.VelroNorRepository
import java.time.Clock
import java.util.concurrent.TimeUnit

class RepositoryModule {

    fun provideCenterRepository(
        clientRepo: ContentRepository,
        regionSelectionManager: RegionSelectionManager,
        clock: Clock
    ): CenterRepository {
        // Written with its package because app.centerselection.CenterRepository is imported under
        // the same simple name and is the declared return type. TimeUnit.MINUTES.toMillis(60)
        // gives 3,600,000 ms, which goes into the cache together with the injected Clock.
        return app.centers.data.CenterRepository(
            clientRepo,
            regionSelectionManager,
            ExpiringCache(TimeUnit.MINUTES.toMillis(60), clock)
        )
    }

    fun provideGiftCardRepository(
        repository: ApiQueries,
        accountManager: UserProfileService
    ): GiftCardRepository {
        // Named by package because app.giftcard2.GiftCardRepository is imported under the same
        // name; the result is typed as that interface.
        return app.centers.data.GiftCardRepository(repository, accountManager)
    }

    fun providePromosUseCase(
        promosRepository: PromosRepository,
        centerPresenceManager: CenterPresenceManager,
        accountManager: UserProfileService,
        regionSelectionManager: RegionSelectionManager,
        centerFinder: CenterFinder,
        telephonyExtractor: TextFormatter
    ): PromosViewRepository {
        // The six arguments all have distinct types, so passing them in the wrong order would fail
        // to compile rather than wire the wrong object.
        return PromosServiceImpl(
            promosRepository,
            centerPresenceManager,
            accountManager,
            regionSelectionManager,
            centerFinder,
            telephonyExtractor
        )
    }

    fun provideStoreCategoryRepository(
        storeRepository: StoreRepository,
        categoryRepository: CategoryRepository,
        clock: Clock
    ): AccountRepository {
        // The store repository gets its own ExpiringCache with the same 3,600,000 ms lifetime and
        // Clock as the center repository's cache, not a shared one.
        return CenterStoreRepository(
            storeRepository,
            categoryRepository,
            ExpiringCache(TimeUnit.MINUTES.toMillis(60), clock)
        )
    }

    fun provideVelroNorRepository(velroNorRepository: VelroNorRepository): TailoredTodayRepository {
        return VelroNorFeed(velroNorRepository)
    }

    fun provideTermsRepository(termsRepository: ObservableProvider): TermsViewRepository {
        // The ObservableProvider parameter is passed to TermsRepositoryImpl as its only argument.
        return TermsRepositoryImpl(termsRepository)
    }

    /**
     * Takes the same VelroNorRepository type as provideVelroNorRepository but wraps it as a
     * single-item data source. VelroNorDetailUseCase reads items through this interface.
     */
    fun provideVelroNorDetailRepository(
        velroNorRepository: VelroNorRepository
    ): VelroNorItemDataSource {
        return VelroNorItemRepository(velroNorRepository)
    }

    companion object
}

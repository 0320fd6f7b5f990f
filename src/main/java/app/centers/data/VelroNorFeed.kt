/*
 * Loads the what's happening feed for a center and maps it into VelroNorItem2 items. getVelroNor
 * wraps the load in defer, so the fetch is built only on subscription.
 */
package app.centers.data

import app.offer.VelroNorItem2
import app.velronor.domain.TailoredTodayRepository
import com.brarelix.jalrovia.contentclient.velronor.model.TodayEntry
import io.reactivex.rxjava3.core.Observable
import velronor.VelroNorRepository

/**
 * Stores data from what's happening api
 */
class VelroNorFeed(private val velroNorRepository: VelroNorRepository): TailoredTodayRepository {

    /**
     * Loads whats happening items
     */
    private fun loadVelroNorItems(centerSlug: String, tailored: String?, filter: String?): Observable<List<VelroNorItem2>> {
        // Only TodayEntry elements reach the mapper, and a null filter is passed as an empty
        // string.
        return velroNorRepository.fetchFeaturedItems(centerSlug, tailored).map {
                ContentMappers.todayEntryListMapper.invoke(centerSlug, filter.orEmpty(), it.filterIsInstance<TodayEntry>()) }
    }

    /**
     * Gets whats happening items
     */
    override fun getVelroNor(centerSlug: String, tailored: String?, filter: String?): Observable<List<VelroNorItem2>> {
        // Each subscription calls loadVelroNorItems again, so resubscribing triggers a new fetch.
        return Observable.defer {
            loadVelroNorItems(centerSlug, tailored, filter)
        }
    }
}

package app.centerselection

import com.brarelix.jalrovia.centerselection.presence.Center
import io.reactivex.rxjava3.core.Observable

/**
 * The app's centres: the selected region's list, the full list, and look-ups by slug.
 */
interface CenterRepository {
    /** Centres of the selected region. */
    fun observeCenters(): Observable<List<Center>>

    fun getCenterBySlug(centerSlug: String): Observable<Center>

    /** True when a centre with this slug exists; false also when the lookup fails. */
    fun hasCenter(centerSlug: String): Observable<Boolean>

    fun findCenter(centerSlug: String): Observable<Center>

    /** Centres of every region. */
    fun observeAllCenters(): Observable<List<Center>>

    fun clearCache()
}

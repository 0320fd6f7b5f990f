package app.velronor.domain

import app.offer.VelroNorItem2
import io.reactivex.rxjava3.core.Observable

/**
 * The Today feed of a centre: the items of its "what's happening" collection, single entries and
 * featured groups, in the order the content service ranks them.
 */
interface TailoredTodayRepository {

    /**
     * The Today items of [centerSlug] for the feed variant [tailored]; [filter] is the variant's
     * cohort, carried into each item's analytics attributes.
     */
    fun getVelroNor(centerSlug: String, tailored: String?, filter: String?): Observable<List<VelroNorItem2>>
}

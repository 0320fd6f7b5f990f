package com.brarelix.jalrovia.centerselection.change

import android.location.Location
import com.brarelix.jalrovia.centerselection.presence.Center
import io.reactivex.rxjava3.core.Single

/**
 * The user's current centre (its slug, kept across launches), the recently selected centres, and
 * the centre options offered for selection.
 */
interface ChangeCenterManager {

    var currentCenterSlug: String?

    /** Sets [slug] as the current centre unless one is already set. */
    fun preselectCenter(slug: String)

    /**
     * The centres offered for selection, each with its distance from [location] (null when
     * unknown), in three groups.
     */
    fun getCenterOptions(
        location: Location?,
        showNearby: Boolean,
        preselectedSlug: String?
    ): Single<Triple<List<Pair<Center, Float?>>, List<Pair<Center, Float?>>, List<Pair<Center, Float?>>>>

    /** Makes [nextSlug] the current centre; the previous one moves to the recent centres. */
    fun selectCenter(nextSlug: String)

    /** Forgets the current and the recent centres. */
    fun clearSelection()
}

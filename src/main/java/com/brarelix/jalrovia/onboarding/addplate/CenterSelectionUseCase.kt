/*
 * Decides which centres to offer during onboarding and whether one of them is preselected. It zips
 * the user's selectable centres with a current-address lookup. If the stored centre is already
 * among them, it returns an empty list. Otherwise it either lists the centres of a
 * location-resolved Australian centre's state with that centre first and the flag true, or falls
 * back to the centres for the Input state with the flag false. Errors from resolving the centre
 * are absorbed into that fallback, but errors from the zip itself propagate.
 */
package com.brarelix.jalrovia.onboarding.addplate

import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterFinder
import app.centerselection.CenterSelectionResult
import app.centerselection.CenterSelector
import app.centerselection.store.ChangeCenterManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.location.LocationLookupResult
import app.location.LocationManager2
import app.location.isAustralian

class CenterSelectionUseCase(
        private val centerSelections: CenterSelector,
        private val schedulers: SchedulerProvider,
        private val changeCenterManager: ChangeCenterManager,
        private val locationManager: LocationManager2,
        private val centreFinder: CenterFinder) : SingleUseCase<CenterSelectionUseCase.Input, Pair<List<CenterSelectionUseCase.CenterInfo>, Boolean>>(schedulers) {

    override fun execute(params: Input): Single<Pair<List<CenterInfo>, Boolean>> = with(params) {
        // Read when execute is called, before either lookup is subscribed.
        val centerId = changeCenterManager.getCurrentCenterSlug2()

        // zip emits only if both the centre list and the address lookup succeed; the location
        // manager is cleared whether the lookup succeeds, fails or is disposed.
        Single.zip(
                centerSelections.selectCenters(activity, resetCurrent = false, forceReload = false),
                locationManager.getCurrentAddress(activity).doFinally { locationManager.clear() },
                CentreLocationCombiner::combine)
                .flatMap { centreSelectionLocation ->
                    val (centreSelection, locationAddress) = centreSelectionLocation

                    // The stored centre is already selectable, so no list is offered.
                    if (centreSelection.hasCentre(centerId)) {
                        Single.just(Pair(emptyList<CenterInfo>(), false))
                    } else {
                        if (isLocationEnabled) {
                            // Requires a Found result with an Australian address; any other lookup
                            // result yields an empty list with flag false.
                            if (locationAddress.isAustralianAddress()) {
                                centreFinder.resolveCenter(activity, null, null)
                                    .flatMap { center ->
                                        val slug = center.slug
                                        if (slug != null) {
                                            // true means the resolved centre is found by its slug,
                                            // so its state's centres are listed with it first and
                                            // flagged.
                                            centreFinder.findCenterBySlug(slug, activity).map { inCentre ->
                                                if (inCentre) {
                                                    Pair(centreSelection.buildCentreList(center.state?.name, center.slug), true)
                                                } else
                                                    centreSelection.buildResult(state)
                                            }
                                        } else {
                                            Single.just(centreSelection.buildResult(state))
                                        }
                                    }
                                    .onErrorResumeNext { Single.just(centreSelection.buildResult(state)) }
                            } else {
                                Single.just(Pair(emptyList<CenterInfo>(), false))
                            }
                        } else {
                            // Without location, the list comes only from the state supplied in
                            // Input.
                            Single.just(centreSelection.buildResult(state))
                        }
                    }
                }
    }

    data class Input(val activity: FragmentActivity, val state: String?, val isLocationEnabled: Boolean)

    private fun LocationLookupResult.isAustralianAddress() =
            this is LocationLookupResult.Found && this.address.isAustralian()

    /**
     * A null state selects the NZ centres in their given order; otherwise only AU groups whose
     * state name equals state are kept and flattened.
     */
    private fun CenterSelectionResult.buildCentreList(state: String?, slug: String?): List<CenterInfo> {
        if (state == null) {
            return this.nzCenters.map { CenterInfo(it.first.title ?: "",it.first.slug) }
        }
        /**
         * The sort is stable and places false before true, so with slugs a, b, c and slug b the
         * order becomes b, a, c; a null slug keeps the original order.
         */
        return this.auCentersByState
            .filterKeys {
                it.name == state
            }.values.flatten().map { CenterInfo(it.first.title ?: "",it.first.slug) }
            .sortedWith { a, b ->
                // The centre with the given slug comes first
                if (slug == null) 0 else compareValues(a.slug != slug, b.slug != slug)
            }
    }

    /**
     * Used for every fallback: the list ignores any slug and the flag is always false.
     */
    private fun CenterSelectionResult.buildResult(state: String?) = Pair(buildCentreList(state, null), false)

    /**
     * A null centerId matches any entry whose slug is also null.
     */
    private fun CenterSelectionResult.hasCentre(centerId: String?) = this.nzCenters.any() { it.first.slug == centerId } ||
            this.auCentersByState.values.flatten().any { it.first.slug == centerId }

    data class CenterInfo(val title : String, val slug : String?)

    /**
     * Joins zip's two results into one Pair so flatMap can destructure them.
     */
    private object CentreLocationCombiner {
        fun combine(centreSelection: CenterSelectionResult, locationAddress: LocationLookupResult) =
                Pair(centreSelection, locationAddress)
    }


}

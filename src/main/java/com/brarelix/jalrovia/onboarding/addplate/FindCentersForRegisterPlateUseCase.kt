/*
 * Works out which centres to offer when registering a plate, paired with a flag that is true only
 * when the list was built around a mapped closest centre. It zips the geofencing centre selection
 * with a location request. It returns an empty list if the current centre is already in the
 * selection, or if location is enabled but the fix failed or has invalid coordinates. Otherwise it
 * looks up the closest centre and lists the centres of its state with that centre first. Every
 * other path falls back to the centres of the input state.
 */
package com.brarelix.jalrovia.onboarding.addplate

import centres.CentreFinder
import centres.CentreSelection
import centres.CentreSelections
import androidx.fragment.app.FragmentActivity
import app.centerselection.store.ChangeCenterManager
import com.brarelix.jalrovia.design.arch.viewmodel.Schedulers
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase
import com.brarelix.jalrovia.location.LocationManager
import com.brarelix.jalrovia.location.LocationResult
import com.brarelix.jalrovia.location.isValidCoordinates
import io.reactivex.rxjava3.core.Single

class FindCentersForRegisterPlateUseCase(
  private val centerSelections: CentreSelections,
  private val schedulers: Schedulers,
  private val changeCenterManager: ChangeCenterManager,
  private val locationManager: LocationManager,
  private val centreFinder: CentreFinder
) : UseCase(schedulers) {
  /**
   * A params value that is not an Input throws ClassCastException here.
   */
  override fun execute(params: Any?): Single<Pair<List<CenterInfo>, Boolean>> =
    searchCenters(params as Input)

  data class Input(
    val activity: FragmentActivity,
    val state: String?,
    val isLocationEnabled: Boolean
  )

  data class CenterInfo(
    val title: String,
    val slug: String?
  )

  fun searchCenters(params: Input): Single<Pair<List<CenterInfo>, Boolean>> {
    val currentSlug = changeCenterManager.getCurrentCenterSlug2()

    return Single.zip(
      centerSelections.fetchSelection(params.activity, refreshCache = false, isGeofencingCentres = true),
      locationManager.requestLocation(params.activity).g {
        locationManager.stopLocationUpdates()
      },
      CentreLocationPairer
    ).flatMap { (centreSelection, locationResult) ->

      // The current centre is already part of the selection
      if (centreSelection.centres().any { it.first.slug() == currentSlug }) {
        return@flatMap Single.just(Pair(emptyList(), false))
      }

      if (params.isLocationEnabled) {
        // Unlike the location-disabled case, a failed or invalid fix gives an empty list rather
        // than the fallback.
        if (locationResult !is LocationResult.Success || !locationResult.location().isValidCoordinates()) {
          return@flatMap Single.just(Pair(emptyList(), false))
        }

        centreFinder.findClosestCentre(params.activity, null, null)
          .flatMap { center ->
            val slug = center.slug()
            if (slug == null) {
              Single.just(getFallbackCentres(params, centreSelection))
            } else {
              centreFinder.hasMapping(slug, params.activity)
                .map { mappingFound ->
                  if (mappingFound) {
                    val state = center.state()
                    Pair(getCenters(state?.name, centreSelection, center.slug()) , true)
                  } else {
                    getFallbackCentres(params, centreSelection)
                  }
                }
            }
          }
          .onErrorResumeNext {
            Single.just(getFallbackCentres(params, centreSelection))
          }
      } else {
        Single.just(getFallbackCentres(params, centreSelection))
      }
    }
  }

  private fun getCenters(state: String?, centreSelection: CentreSelection, closestCenterSlug: String?): List<CenterInfo> {
    // Without a state, every centre in the selection is returned in its own order, unsorted.
    val centersForState = if (state == null) {
      centreSelection.centres().map { CenterInfo(it.first.title().orEmpty() , it.first.slug()) }
    } else {
      centreSelection.centresByState().filterKeys { it.name == state }.values.flatten()
        .map { CenterInfo(it.first.title().orEmpty(), it.first.slug()) }
        .sortedWith { a, b ->
          if (closestCenterSlug == null) {
            return@sortedWith 0
          }
          // Puts the closest centre first: with a as the closest and b as another centre,
          // compareValues(false, true) is negative. All other pairs compare equal, and the stable
          // sort keeps their order.
          return@sortedWith compareValues(b.slug == closestCenterSlug, a.slug == closestCenterSlug)
        }
    }

    return centersForState
  }

  private fun getFallbackCentres(input: Input, centreSelection: CentreSelection) =
    Pair(getCenters(input.state, centreSelection, null), false)
}

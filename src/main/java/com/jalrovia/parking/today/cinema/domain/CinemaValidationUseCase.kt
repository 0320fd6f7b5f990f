/*
 * Turns observed cinema-validation adverts into one validation request and emits a single Success
 * or Fail, tracking the attempt as an analytics workflow. observable gathers the codes and returns
 * Fail at once when there are none. Otherwise it starts the workflow and sends the codes to the
 * parking repository. The response is classed in validateCinema, and the handlers complete or fail
 * the workflow, so observable must assign analyticsWorkflow before any handler runs.
 */
package com.jalrovia.parking.today.cinema.domain

import androidx.annotation.VisibleForTesting

import com.brarelix.jalrovia.parkdentity.api.model.ValidatedVehicles
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsTileContext
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.parking.today.cinema.viewmodel.CinemaValidationResult
import com.jalrovia.proximity.repo.ProximityAdvertisement
import com.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import com.jalrovia.proximity.repo.ProximityObservation
import com.jalrovia.proximity.repo.ProximityRepository

import io.reactivex.Observable

private const val MAX_OTP = 5

@Suppress("MagicNumber")
class CinemaValidationUseCase(
  private val parkingRepository: ParkingRepository,
  private val proximityRepository: ProximityRepository,
  private val analyticsClient: AnalyticsClient,
  schedulers: Schedulers
) : UseCase<AnalyticsTileContext, CinemaValidationResult>(schedulers) {

  @VisibleForTesting
  lateinit var analyticsWorkflow: AnalyticsWorkflow

  override fun observable(params: AnalyticsTileContext): Observable<CinemaValidationResult> =
    proximityRepository.getObservedAdverts(ProximityAdvertisementPurpose.CINEMA_VALIDATION)
      .run {
        val otps = getOTPs(this)
        if (otps.isEmpty()) {
          Observable.just(CinemaValidationResult.Fail())
        } else {
          // A non-empty code set implies a non-empty list, so first() cannot throw; the zone comes
          // from the first observation in repository order, not the newest one.
          val cinemaZone = (first().advertisement as ProximityAdvertisement.CinemaValidation).cinemaZone
          // Set before validateCinema builds its chain, so the map and onErrorReturn handlers find
          // it initialized; each call with codes replaces it.
          analyticsWorkflow = startWorkflow(cinemaZone, params)
          validateCinema(otps)
        }
      }

  private fun startWorkflow(
    cinemaZone: Int,
    analyticsContext: AnalyticsTileContext
  ) = AnalyticsWorkflow(
    WorkflowName.CINEMA_VALIDATION, mapOf(
      ParameterName.EVENT_CINEMA_ZONE to cinemaZone,
      ParameterName.CONTEXT to analyticsContext.toString()
    )
  )

  private fun validateCinema(otps: Set<String>): Observable<CinemaValidationResult> {
    // Success needs no errors and at least one newly or previously validated plate: errors empty,
    // validated empty and existingValidations ["X"] succeeds, while any error entry fails even
    // with validated plates.
    return parkingRepository.requestValidation(otps)
      .map { validatedVehicles ->
        if (validatedVehicles.errors.isNullOrEmpty() &&
          (!validatedVehicles.validated.isNullOrEmpty() ||
            !validatedVehicles.existingValidations.isNullOrEmpty())
        ) {
          handleSuccess(validatedVehicles)
        } else {
          handleFailure(validatedVehicles, validatedVehicles.errors.joinToString())
        }
      }
      .onErrorReturn { throwable ->
        analyticsWorkflow.fail(analyticsClient, throwable.localizedMessage ?: "")
        CinemaValidationResult.Fail()
      }
  }

  @VisibleForTesting
  fun getOTPs(observedAdvertsByPurpose: List<ProximityObservation>): Set<String> {
    // Observations are ordered newest first, and each code is zero-padded to six digits (42 ->
    // "000042"). Repeated codes are dropped before the MAX_OTP cap, so up to five distinct codes
    // are kept.
    return observedAdvertsByPurpose
      .asSequence()
      .sortedByDescending { it.observedAt }
      .map { observation -> (observation.advertisement as ProximityAdvertisement.CinemaValidation).codes }
      .flatten()
      .map { String.format("%06d", it) }
      .distinct()
      .take(MAX_OTP)
      .toSet()
  }

  // Masks every validated and already validated plate in the message reported to analytics
  private fun maskNumberPlate(
    validatedVehicles: ValidatedVehicles,
    failureMessage: String
  ): String {
    var maskedPlate = failureMessage
    // Every occurrence of each plate is replaced, so "AB12 rejected" becomes "###### rejected".
    for (plate in validatedVehicles.validated) {
      maskedPlate = maskedPlate.replace(plate, "######")
    }
    for (plate in validatedVehicles.existingValidations) {
      maskedPlate = maskedPlate.replace(plate, "######")
    }
    return maskedPlate
  }

  /**
   * The flag is true only when nothing was newly validated but some plates already were: validated
   * [] and existing ["X"] gives ("", true).
   */
  private fun handleSuccess(it: ValidatedVehicles): CinemaValidationResult.Success {
    analyticsWorkflow.complete(analyticsClient)
    return CinemaValidationResult.Success(
      it.validated.joinToString(),
      it.validated.isEmpty() && it.existingValidations.isNotEmpty()
    )
  }

  private fun handleFailure(
    validatedVehicles: ValidatedVehicles,
    errorMessage: String
  ): CinemaValidationResult.Fail {
    // Only the analytics message is masked; the returned Fail still carries the unmasked errors.
    analyticsWorkflow.fail(analyticsClient, maskNumberPlate(validatedVehicles, errorMessage))
    return CinemaValidationResult.Fail(validatedVehicles.errors)
  }
}

/*
 * Reads the current cinema-validation proximity observations, turns their OTPs into at most five
 * six-digit strings and sends them to the parking repository for validation. With no OTP it
 * returns Fail at once and makes no request. Otherwise it starts an analytics workflow that
 * carries the screen code of the first observation and the tile context. The server's success flag
 * then decides whether that workflow is marked succeeded or failed before the response becomes a
 * result.
 */
package com.brarelix.jalrovia.parking.today.cinema.domain

import androidx.annotation.VisibleForTesting
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.AnalyticsTileContext
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationResult
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisement
import com.brarelix.jalrovia.proximity.repo.ProximityAdvertisementPurpose
import io.reactivex.rxjava3.core.Single
import proximity.ProximityObservation
import proximity.ProximityRepository

/**
 * Maximum number of otps sent for validation
 */
private const val MAX_OTP = 5

/**Cinema validation use case
 * Returns the result of the cinema validation using [parkingRepository].
 * Responsible for fetching the otps from [proximityRepository] to [parkingRepository]
 * **/
class CinemaValidationUseCase(
    private val parkingRepository: ParkingRepository,
    private val proximityRepository: ProximityRepository,
    private val analyticsClient: AnalyticsClient,
    schedulers: SchedulerProvider
) : SingleUseCase<AnalyticsTileContext, CinemaValidationResult>(schedulers) {

    /**
     * Assigned in execute before validateCinema subscribes to the request, and read later by
     * handleSuccess and handleFailure. A new execute with OTPs replaces it, so the handlers use
     * whichever workflow was set most recently.
     */
    @VisibleForTesting
    lateinit var analyticsWorkflow: AnalyticsWorkflow

    override fun execute(params: AnalyticsTileContext): Single<CinemaValidationResult> {
        val observedAdvertsByPurpose =
            proximityRepository.currentObservations(ProximityAdvertisementPurpose.CINEMA_VALIDATION)

        val otps = getOTPs(observedAdvertsByPurpose)

        // An empty set covers both no observations and observations whose OTP lists are all empty.
        // In that case no request is sent and no workflow starts.
        if (otps.isEmpty()) {
            return Single.just(CinemaValidationResult.Fail)
        } else {
            // The screen code comes from the first observation in repository order, not from the
            // time-sorted order that getOTPs uses.
            val cinemaValidation =
                observedAdvertsByPurpose.first().advertisement as ProximityAdvertisement.CinemaValidation

            analyticsWorkflow = startWorkflow(cinemaValidation.screenCode, params)

            return validateCinema(otps)
        }
    }

    private fun handleFailure(serverMessage: String): CinemaValidationResult {
        analyticsWorkflow.fail(analyticsClient, serverMessage)
        return CinemaValidationResult.Fail
    }

    private fun handleSuccess(
        successful: Boolean,
        message: String,
    ): CinemaValidationResult {
        analyticsWorkflow.succeed(analyticsClient)
        return CinemaValidationResult.Success(message, successful)
    }

    /**
     * The zone parameter is the advert's screen code, and the tile context is recorded through its
     * toString form.
     */
    private fun startWorkflow(
        cinemaZone: Int,
        analyticsContext: AnalyticsTileContext,
    ): AnalyticsWorkflow =
        AnalyticsWorkflow(
            WorkflowName.CINEMA_VALIDATION,
            mapOf(
                ParameterName.EVENT_CINEMA_ZONE to cinemaZone,
                ParameterName.CONTEXT to analyticsContext.toString()
            )
        )

    /**
     * A true flag returns Success with the server message, while false records that message as the
     * workflow's failure reason. A request error becomes Fail through onErrorReturn without
     * marking the workflow either way.
     */
    private fun validateCinema(otps: Set<String>): Single<CinemaValidationResult> =
        parkingRepository.requestCinemaValidation(otps)
            .map { cinemaValidationResponse ->
                when (cinemaValidationResponse.success) {
                    true -> handleSuccess(
                        cinemaValidationResponse.success,
                        cinemaValidationResponse.message
                    )

                    false -> handleFailure(cinemaValidationResponse.message)
                }
            }
            .onErrorReturn { CinemaValidationResult.Fail }

    /**
     * Collects the otps of the most recently observed adverts first,
     * formatted as six digits, up to [MAX_OTP] distinct values.
     */
    @VisibleForTesting
    fun getOTPs(observedAdvertsByPurpose: List<ProximityObservation>): Set<String> {
        // Pads each OTP to six digits. For example, 42 becomes "000042" and 123456 stays "123456".
        // distinct runs before take, so up to five distinct values are kept.
        return observedAdvertsByPurpose.asSequence()
            .sortedByDescending { it.observationTime }
            .map { (it.advertisement as ProximityAdvertisement.CinemaValidation).otp }
            .flatten()
            .map { "%06d".format(it) }
            .distinct()
            .take(MAX_OTP)
            .toSet()
    }
}

/*
 * Registers a number plate through the parking repository and turns the outcome into a
 * RegisterPlateResult, reporting success or failure to an optional analytics workflow. The
 * use-case entry point delegates to addPlate. addPlate reads a fallback centre slug from the
 * user's profile and sends the request. On success it reports whether the parked centre differs
 * from that profile centre and invalidates the parking manager's cache. Errors from the request
 * chain go through mapRegisterError and become failure results instead of reaching the subscriber.
 */
package com.brarelix.jalrovia.onboarding.addplate

import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.onboarding.R
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single

class AddPlateUseCase(
    private val parkingRepository: ParkingRepository,
    private val analyticsClient: AnalyticsClient,
    private val accountManager: UserProfileService,
    private val parkingManager: ParkingManager,
    schedulers: SchedulerProvider
) : SingleUseCase<AddPlateUseCase.Input, RegisterPlateResult>(schedulers) {

    data class Input(
        val plate: String?,
        val registeredIn: RegisteredIn,
        val workflow: AnalyticsWorkflow?,
        val carParkedCentreSlug: String?
    )

    override fun execute(input: Input): Single<RegisterPlateResult> = addPlate(input)

    fun addPlate(params: Input): Single<RegisterPlateResult> {
        val profileStatus = accountManager.getProfileStatus()

        /**
         * Null when the profile, its jalroviaPlus, or its primary centre is missing. It is both
         * the fallback slug for the request and the baseline for the state-change flag.
         */
        val cwpSlug = profileStatus?.jalroviaPlus?.primaryCentre?.slug

        val plate = params.plate
        return when (plate) {
            // A null plate skips the network call entirely and fails the workflow with an empty
            // message.
            null -> {
                params.workflow?.fail(analyticsClient, "")
                Single.just(RegisterPlateResult.defaultFail)
            }

            else -> {
                parkingRepository.requestAddNumberPlate(
                    numberPlate = plate,
                    registeredIn = params.registeredIn,
                    carParkedCentreSlug = params.carParkedCentreSlug ?: cwpSlug
                )
                    .toSingleDefault<RegisterPlateResult>(RegisterPlateResult.Success)
                    .doOnSuccess {
                        // True only when a slug was passed and it differs from the profile centre.
                        // For example, passing "a" with profile centre "b" gives true, while
                        // passing null gives false.
                        val stateChanged =
                            params.carParkedCentreSlug != null && params.carParkedCentreSlug != cwpSlug
                        params.workflow?.succeed(
                            analyticsClient,
                            mapOf(
                                ParameterName.PARKED_CENTRE_STATE_CHANGE to stateChanged
                            )
                        )
                        // Runs only after a successful request and after analytics. If it throws,
                        // onErrorReturn below still converts the error into a result.
                        parkingManager.invalidateMiraVanCache()
                    }
                    .onErrorReturn { mapRegisterError(it, params.workflow, plate) }
            }
        }
    }

    private fun mapRegisterError(
        throwable: Throwable,
        workflow: AnalyticsWorkflow?,
        plate: String,
    ): RegisterPlateResult =
        when (throwable) {
            is RxNetworkException -> {
                // A payload that is not a ParkdentityError casts to null, leaving an empty
                // message.
                val error = throwable.error as? ParkdentityError

                val message = error?.error?.combinedMessage ?: ""
                // Mask the plate number before it reaches analytics
                workflow?.fail(analyticsClient, message.replace(plate, "######"))
                // An empty message falls back to the generic failure. Otherwise the unmasked
                // server text is shown under the error dialog title.
                when (message.isEmpty()) {
                    true -> RegisterPlateResult.defaultFail
                    false -> RegisterPlateResult.Fail(
                        titleId = R.string.title_error_dialog,
                        messageStr = message
                    )
                }
            }

            else -> {
                // Any non-network throwable is reported with an empty message.
                workflow?.fail(analyticsClient, "")
                RegisterPlateResult.defaultFail
            }
        }
}

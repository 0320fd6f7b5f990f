/*
 * Holds the car park screen's state: the current center, whether its car park is ticketless, and
 * whether the user may park at a looked-up center. Centers reach centerInput through requestCenter
 * or setCenter, and ticketlessState is derived from each one through switchMap. findCenterByRegion
 * names carParkInput for the lookup, and parkingEligibilityState turns each lookup result into a
 * Boolean. When a center is not eligible, it also submits a primary center update into
 * updatePrimaryCenterResult. The switchMap-derived states only recompute while they are observed,
 * so callers must observe them to get results.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.session.CenterAndProfileUseCase
import app.session.CenterLookupUseCase
import app.session.CenterLookupUseCase.CenterLookupResult
import app.session.CenterLookupUseCase.CenterLookupResult.Found
import app.session.SetPrimaryCenterUseCase
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.parking.manager.ParkingManager

class CarParkViewModel(
    private val parkingManager: ParkingManager,
    updatePrimaryCenterUseCase: SetPrimaryCenterUseCase,
    findCenterUseCase: CenterAndProfileUseCase,
    findCenterByRegionUseCase: CenterLookupUseCase
) : BaseViewModel(updatePrimaryCenterUseCase, findCenterUseCase, findCenterByRegionUseCase) {

    private val centerInput = MutableLiveData<Center>()

    private val centerState: LiveData<Center> = centerInput

    /**
     * Indicates if the car park is ticketless or not.
     */
    private val ticketlessState: LiveData<Boolean> = centerState.switchMap { checkTicketless(it) }

    /**
     * Compares the current centerState value, which is the center switchMap just received, with
     * TICKETLESS. A null center or any other car park type gives false.
     */
    private fun checkTicketless(center: Center): LiveData<Boolean> {
        return MutableLiveData(centerState.value?.carParkType == Center.CarParkType.TICKETLESS)
    }

    // Passed input for the car park eligibility check.
    private val carParkInput = MutableLiveData<CenterLookupResult>()

    /**
     * Indicates the eligibility states of the car park.
     * - True, if the car park is eligible.
     * - False, otherwise.
     */
    private val parkingEligibilityState: LiveData<Boolean> = carParkInput.switchMap {
        checkParkingEligibility(it)
    }

    /**
     * Performs the car park eligibility check and updates the primary center when not eligible.
     */
    private fun checkParkingEligibility(result: CenterLookupResult) =
        when (result) {
            is Found -> {
                // Eligible only when getUserMiraVan() returns a value with a non-null parking
                // entry and the center is in SA or has the slug riccarton. For example, a non-SA
                // center with another slug, or a user with no parking entry, gives false.
                val eligibility = parkingManager.getUserMiraVan()?.parking?.let {
                    result.center.state == AusState.SA || result.center.slug == "riccarton"
                } ?: false

                // An ineligible center is submitted as the new primary center, reusing the
                // lookup's analytics workflow. That outcome is exposed through
                // updatePrimaryCenterState, while the LiveData returned here still carries false.
                if (eligibility.not()) {
                    submit(
                        params = SetPrimaryCenterUseCase.Input(result.analyticsWorkflow, result.center),
                        useCaseClass = SetPrimaryCenterUseCase::class.java,
                        liveData = updatePrimaryCenterResult
                    )

                    MutableLiveData(Unit)
                }

                MutableLiveData(eligibility)
            }
            else -> {
                // Any lookup result other than Found reports not eligible and makes no primary
                // center change.
                MutableLiveData(false)
            }
        }

    /**
     * Result of the primary center update.
     */
    private val updatePrimaryCenterResult = MutableLiveData<SetPrimaryCenterUseCase.SetPrimaryCenterResult>()

    private val updatePrimaryCenterState: LiveData<SetPrimaryCenterUseCase.SetPrimaryCenterResult> =
        updatePrimaryCenterResult

    /**
     * Names centerInput as the LiveData for CenterAndProfileUseCase, so the loaded center drives
     * centerState and ticketlessState.
     */
    fun requestCenter() {
        submit(
            params = Unit,
            useCaseClass = CenterAndProfileUseCase::class.java,
            liveData = centerInput
        )
    }

    fun getCenterState(): LiveData<Center> {
        return centerState
    }

    fun getParkingEligibilityState(): LiveData<Boolean> {
        return parkingEligibilityState
    }

    fun getUpdatePrimaryCenterState(): LiveData<SetPrimaryCenterUseCase.SetPrimaryCenterResult> {
        return updatePrimaryCenterState
    }

    fun getTicketlessState(): LiveData<Boolean> {
        return ticketlessState
    }

    /**
     * Uses the LiveData value setter, so it must be called on the main thread. It triggers the
     * same derived states as requestCenter.
     */
    fun setCenter(center: Center) {
        this.centerInput.value = center
    }

    /**
     * Starts a lookup by slug with carParkInput named as its LiveData, and parkingEligibilityState
     * recomputes from whatever value that LiveData holds.
     */
    fun findCenterByRegion(slug: String, analyticsWorkflow: AnalyticsWorkflow) {
        submit(
            params = CenterLookupUseCase.Input(slug, analyticsWorkflow),
            useCaseClass = CenterLookupUseCase::class.java,
            liveData = carParkInput
        )
    }
}

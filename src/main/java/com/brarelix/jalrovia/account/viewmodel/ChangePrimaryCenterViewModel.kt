/*
 * Drives the screen for changing a user's primary center: it loads the current center, reports
 * whether that center is ticketless, and checks a chosen region before updating.
 * findCenterByRegion fills uncontrolledParkingCheck, and observing
 * showUncontrolledParkingContactSupport then either asks for the support page or submits the
 * primary-center update. The result of that update arrives in updatePrimaryCenterResultState. All
 * work goes through UseCaseViewModel submit calls, and each call writes its outcome into one of
 * the private MutableLiveData fields.
 */
package com.brarelix.jalrovia.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.parking.manager.ParkingManager
import usecase.FindCenterByRegionUseCase
import usecase.FindCenterUseCase
import usecase.UpdatePrimaryCenterUseCase

class ChangePrimaryCenterViewModel(
        private val parkingManager: ParkingManager,
        updatePrimaryCenterUseCase: UpdatePrimaryCenterUseCase,
        findCenterUseCase: FindCenterUseCase,
        findCenterByRegionUseCase: FindCenterByRegionUseCase
) : UseCaseViewModel(
        updatePrimaryCenterUseCase,
        findCenterUseCase,
        findCenterByRegionUseCase
) {
    private val selectedCenter = MutableLiveData<Center>()
    val selectedCenterState: LiveData<Center> = selectedCenter

    /**
     * Emits true only when the selected center's carParkType is TICKETLESS, and false for any
     * other type or for no selection.
     */
    val isPrimaryCenterHasMemberBenefits: LiveData<Boolean> = Transformations.switchMap(selectedCenterState) {
        MutableLiveData(selectedCenterState.value?.carParkType == Center.CarParkType.TICKETLESS)
    }

    // Check SA or Riccarton
    private val uncontrolledParkingCheck = MutableLiveData<FindCenterByRegionUseCase.Result>()
    val showUncontrolledParkingContactSupport = Transformations.switchMap(uncontrolledParkingCheck) {
        when (it) {
            is FindCenterByRegionUseCase.Result.CenterFound -> {
                // The support page is wanted only when the user has parking from getUserMiraVan()
                // and the found center is in SA or has the slug "riccarton"; without parking the
                // answer is always false.
                val showSupportPage = parkingManager.getUserMiraVan()?.parking?.let { _ ->
                    it.center.state == AusState.SA || it.center.slug == "riccarton"
                } ?: false
                if (!showSupportPage) {
                    val workflow = it.analyticsWorkflow
                    val center = it.center
                    // The update is submitted only when no support page is shown, using the
                    // workflow and center carried by the region result.
                    submit(UpdatePrimaryCenterUseCase.Params(workflow, center), UpdatePrimaryCenterUseCase::class.java, updatePrimaryCenterResult)
                    MutableLiveData(Unit)
                }
                MutableLiveData(showSupportPage)
            }
            else -> MutableLiveData(false)
        }
    }

    private val updatePrimaryCenterResult = MutableLiveData<Result>()
    val updatePrimaryCenterResultState: LiveData<Result> = updatePrimaryCenterResult

    fun findCenter() {
        // Unit is the use case input, and the found center lands in selectedCenter.
        submit(Unit, FindCenterUseCase::class.java, selectedCenter)
    }

    fun setSelectedCenter(center: Center) {
        selectedCenter.value = center
    }


    fun findCenterByRegion(slug: String, analyticsWorkflow: AnalyticsWorkflow) {
        val input = FindCenterByRegionUseCase.Params(
                regionSlug = slug,
                cachedAnalyticsWorkflow = analyticsWorkflow
        )
        submit(input, FindCenterByRegionUseCase::class.java, uncontrolledParkingCheck)
    }
}

package com.brarelix.jalrovia.app

import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ShouldShowPaymentNudgeUseCase(
    private val parkingManager: ParkingManager,
    private val featureManager: FeatureManager,
    useCaseSchedulers: SchedulerProvider) : SingleUseCase<Unit, Boolean>(useCaseSchedulers) {

    /**
     * With the feature off, the parking profile is never fetched and the result is false.
     */
    override fun execute(params: Unit): Single<Boolean> =
        if (featureManager.isEnabled(Feature.OnboardingPaymentNudge)) {
            parkingManager.fetchMiraVan()
                .map(PaymentNudgeEligibility)
                .onErrorReturn(this::mapErrorToFalse)
        } else {
            Single.just(false)
        }

    private fun mapErrorToFalse(e: Throwable) = false

    private object PaymentNudgeEligibility : Function<UserMiraVan, Boolean> {
        /** If there are no errors then:
         * there is a registered parking account for the current user
         * it has one (and only) car attached to it
         * a card is not attached to the account
         * */
        private fun isPaymentNudgeEligible(miraVan: UserMiraVan): Boolean {
            val parking = miraVan.parking
            // Eligible only with a parking account, exactly one owned vehicle and no card
            // attached.
            return parking != null && miraVan.ownedVehiclesSize == 1 && parking.card == null
        }

        override fun apply(t: UserMiraVan): Boolean
            = isPaymentNudgeEligible(t)
    }
}

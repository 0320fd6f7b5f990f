/*
 * Exposes ParkingManager's profile fetch as a SingleUseCase that takes no input and passes the
 * schedulers on to its base. Unlike CheckUserHasMiraVanUseCase, it catches no errors, so they
 * reach the subscriber.
 */
package com.brarelix.jalrovia.parking.home.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Single

/**
 * Parking
 * Usecase to Fetch user's parking profile
 */
class FetchUserProfileUseCase(
        private val parkingManager: ParkingManager,
        schedulers: SchedulerProvider
) : SingleUseCase<Unit, UserMiraVan>(schedulers) {

    override fun execute(params: Unit): Single<UserMiraVan> =
            parkingManager.fetchMiraVan()
}

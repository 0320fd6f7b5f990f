/*
 * Registers or unregisters a plate for notifications at a center and reports the outcome as a
 * Boolean Single.
 */
package com.brarelix.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import push.registration.NotificationRepository

class NotificationToggleUseCase(
    private val notificationRepository: NotificationRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<NotificationToggleUseCase.Input, Boolean>(schedulers) {
    data class Input(val centerSlug: String, val plate: String, val enableNotification: Boolean)
    override var notifyLoadingState = false
    /**
     * enableNotification picks register or unregister; completion maps to true and any error
     * becomes false, so the returned Single never emits an error and callers must check the value.
     */
    override fun execute(input: Input): Single<Boolean> {
        return if (input.enableNotification) {
            notificationRepository.registerVehicle(
                centerSlug = input.centerSlug, licencePlate = input.plate
            )
        } else {
            notificationRepository.unregisterVehicle(
                centerSlug = input.centerSlug, licencePlate = input.plate
            )
        }
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }
}

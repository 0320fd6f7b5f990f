/*
 * Turns on or off notifications for one plate at one center, picking the repository call by
 * input.enableNotification. Both calls are completables. Their completion is reported as true. Any
 * error is swallowed and reported as false, so subscribers never get an error from this use case.
 */
package com.jalrovia.parking.viewmodel

import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.pushnotifications.client.repository.NotificationRepository
import io.reactivex.Observable

class NotificationToggleUseCase(
    private val notificationRepository: NotificationRepository,
    schedulers: Schedulers
) : UseCase<NotificationToggleUseCase.Input, Boolean>(schedulers) {

    override var notifyLoadingState: Boolean = false

    override fun observable(input: Input): Observable<Boolean> {
        return if (input.enableNotification) {
            notificationRepository.enableNotification(input.centerSlug, input.plate)
        } else {
            notificationRepository.disableNotification(input.centerSlug, input.plate)
        }.toSingleDefault(true)
            .onErrorReturnItem(false)
            .toObservable()
    }

    /**
     * centerSlug and plate are passed unchanged to whichever repository call is made.
     */
    data class Input(
        val centerSlug: String,
        val plate: String,
        val enableNotification: Boolean
    )
}

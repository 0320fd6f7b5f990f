/*
 * Exposes centerPresenceManager.updateIfNecessary as this use case's observable, taking and
 * producing Unit, with notifyLoadingState turned off so the base UseCase gets false for it.
 */
package com.jalrovia.parking.viewmodel

import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class CenterPresenceUseCase(
    private val centerPresenceManager: CenterPresenceManager,
    useCaseSchedulers: Schedulers
) : UseCase<Unit, Unit>(useCaseSchedulers) {

    override var notifyLoadingState: Boolean = false

    override fun observable(params: Unit): Observable<Unit> = centerPresenceManager.
        updateIfNecessary()
        .toObservable()


}

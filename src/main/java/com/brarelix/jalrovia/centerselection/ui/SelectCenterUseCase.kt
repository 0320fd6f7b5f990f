package com.brarelix.jalrovia.centerselection.ui

import app.centerselection.CenterPresenceManager
import app.centerselection.store.ChangeCenterManager
import app.lifecycle.FragmentLifecycleBinder
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class SelectCenterUseCase constructor(
    private val changeCenterManager: ChangeCenterManager,
    private val centerPresenceManager: CenterPresenceManager,
    private val suggestSelectCenterManager: FragmentLifecycleBinder,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<String, Boolean>(useCaseSchedulers) {

    /**
     * The centre is selected and the binder started as soon as execute runs, not on subscription.
     * Only the returned reload of the current centre (getCenter(forceRefresh = true)) is deferred;
     * it answers true once the centre is loaded.
     */
    override fun execute(params: String): Single<Boolean> {
        changeCenterManager.selectCenter(params)
        suggestSelectCenterManager.onStart()
        return centerPresenceManager.getCenter(true).map { true }
    }
}

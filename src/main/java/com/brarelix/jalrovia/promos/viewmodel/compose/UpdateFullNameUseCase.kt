/*
 * Sends a first and last name to the repository's updateName and turns the outcome into an
 * UpdateNameResult, so callers get Success when it completes and Error on any failure instead of
 * an error signal.
 */
package com.brarelix.jalrovia.promos.viewmodel.compose

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class UpdateFullNameUseCase(
  private val promosViewRepository: PromosViewRepository,
  schedulers: SchedulerProvider
) : SingleUseCase<UpdateFullNameUseCase.Input, UpdateNameResult>(schedulers) {

  data class Input(val firstName: String, val lastName: String)

  override fun execute(params: Input): Single<UpdateNameResult> {
    return promosViewRepository
      .updateName(params.firstName, params.lastName)
      .toSingleDefault(UpdateNameResult.Success as UpdateNameResult)
      .onErrorReturnItem(UpdateNameResult.Error)
  }
}

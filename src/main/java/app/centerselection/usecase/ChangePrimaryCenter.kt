/*
 * Changes the user's primary center as an Rx Single that emits true on success and false on any
 * failure. The account service stores the new center first. Only after that completes is the
 * center selected locally by slug, then the presence manager refetches the center, and the same
 * slug is selected again once that fetch emits.
 */
package app.centerselection.usecase

import app.account.UserProfileService
import app.centerselection.CenterPresenceManager
import app.centerselection.store.ChangeCenterManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ChangePrimaryCenter(
  private val accountManager: UserProfileService,
  private val centerPresenceManager: CenterPresenceManager,
  private val changeCenterManager: ChangeCenterManager,
  useCaseSchedulers: SchedulerProvider
) : SingleUseCase<ChangePrimaryCenter.Input, Boolean>(useCaseSchedulers) {
  data class Input(val primaryCenter: PrimaryCenter)

  public override fun execute(input: Input): Single<Boolean> =
      changePrimaryCenter(input)

  fun changePrimaryCenter(params: Input): Single<Boolean> {
    return accountManager
        .setPrimaryCenter(params.primaryCenter)
        .andThen(Completable.fromAction { applyChange(params) })
        .andThen(centerPresenceManager.fetchCenter())
        .map {
          // Runs only after fetchCenter emits; the emitted value is ignored and replaced by true.
          changeCenterManager.selectCenter(params.primaryCenter.slug)
          return@map true
        }
        .onErrorReturn { returnFalse(it) }
  }

  private fun applyChange(params: Input) {
    changeCenterManager.selectCenter(params.primaryCenter.slug)
  }

  /**
   * Every error from any step lands here, so subscribers get false and never an error signal.
   */
  private fun returnFalse(error: Throwable): Boolean {
    return false
  }
}

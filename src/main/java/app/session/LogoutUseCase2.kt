package app.session

import android.content.Context
import app.account.UserProfileService
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterRepository
import app.centerselection.CenterSelectionStrategy
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import push.registration.PushNotificationsTokenManager

class LogoutUseCase2(
    private val accountManager: UserProfileService,
    private val parkingRepository: ParkingRepository,
    private val centerSelectionStrategy: CenterSelectionStrategy,
    private val centerPresenceManager: CenterPresenceManager,
    private val pushNotificationsTokenManager: PushNotificationsTokenManager,
    private val centerViewRepository: CenterRepository,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<LogoutUseCase2.Input, Boolean>(useCaseSchedulers) {

    override fun execute(params: Input) = logout(params)

    fun logout(params: Input): Single<Boolean> {

        // Deferred so logout runs only on subscription, which andThen makes only after the
        // token step completes. If the token step errors, nothing is logged out or cleared.
        val onClearCaches = Single.defer {
            accountManager.logout(params.context)
        }.doOnSuccess {
            // These clears run only after logout succeeds. A failed logout leaves all
            // local state as it was.
            centerPresenceManager.clearPresence()
            accountManager.notifyChanged()
            centerSelectionStrategy.clearSelection()
            parkingRepository.onLogout()
            centerViewRepository.clearCache()
        }

        // With a valid auth token the push token is unregistered first,
        // then the local state is cleared.
        val tokenUnregistered = if (params.hasValidAuthToken) {
            pushNotificationsTokenManager.unregister()
        } else {
            // Without a valid auth token the unregister call is skipped and clearing starts at
            // once.
            Completable.complete()
        }

        return tokenUnregistered.andThen(onClearCaches)
    }

    data class Input(
        val context: Context,
        val hasValidAuthToken: Boolean
    )
}

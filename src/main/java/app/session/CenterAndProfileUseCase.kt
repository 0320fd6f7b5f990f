/*
 * Finds the center that the profile names as its primary centre, pairing the center list with the
 * account state and matching by slug.
 */
package app.session

import app.account.UserProfileService
import app.centerselection.CenterRepository
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class CenterAndProfileUseCase(
    private val accountManager: UserProfileService,
    private val centerRepository: CenterRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, Center>(schedulers) {

    override fun execute(params: Unit): Single<Center> {
        // Zip pairs the first center list with the one account state, so at most one pair flows
        // on; if no list is emitted, singleOrError fails, and if no slug matches, as with a
        // profile lacking a primary centre, checkNotNull throws and the Single errors.
        return Observable.zip(
            centerRepository.observeCenters(),
            accountManager.fetchAccountState().toObservable(),
            BiFunction { allCenters: List<Center>, status: ProfileStatus ->
                // the center matching the primary centre of the profile
                checkNotNull(allCenters.firstOrNull { it.slug == status.jalroviaPlus?.primaryCentre?.slug })
            }
        ).singleOrError()
    }
}

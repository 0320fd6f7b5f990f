package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import io.reactivex.rxjava3.core.Single

class SignOutUseCase(
    private val accountManager: UserProfileService,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, UserProfile>(schedulers) {

    /**
     * Returns the user profile from the account service (its fetchUserProfile loads the
     * profile). The Unit params are unused.
     */
    override fun execute(params: Unit): Single<UserProfile> =
        (accountManager.fetchUserProfile() as Single<*>).cast(UserProfile::class.java)
}

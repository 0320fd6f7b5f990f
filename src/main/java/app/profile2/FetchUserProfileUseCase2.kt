/*
 * Use case that returns the user profile from the profile service as a Single, for view models
 * that submit it with Unit.
 */
package app.profile2

import app.account.UserProfileService
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class FetchUserProfileUseCase2(
    private val accountManager: UserProfileService,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Unit, UserProfile>(useCaseSchedulers) {
    /**
     * Whatever fetchUserProfile emits is this use case's result. The Unit parameter carries
     * nothing.
     */
    public override fun execute(params: Unit): Single<UserProfile> {
        // If an emitted item is not a UserProfile, cast fails the Single with ClassCastException
        // at runtime rather than at compile time.
        return (accountManager.fetchUserProfile() as Single<*>).cast(UserProfile::class.java)
    }
}

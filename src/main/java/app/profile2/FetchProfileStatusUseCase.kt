/*
 * Use case that fetches the current profile status from the profile service and resets that
 * service first on every execution.
 */
package app.profile2

import app.account.UserProfileService
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single

class FetchProfileStatusUseCase(
    private val accountManager: UserProfileService,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Unit, ProfileStatus>(useCaseSchedulers) {
    public override fun execute(params: Unit): Single<ProfileStatus> {
        // reset runs while execute builds the Single, before the fetch Single is returned, not
        // when it is subscribed.
        accountManager.reset()
        return accountManager.fetchAccountState()
    }
}

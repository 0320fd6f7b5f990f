/*
 * Fetches the current profile status from the account service as a Single, taking no input;
 * scheduling is left to the SingleUseCase base class.
 */
package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single

class AccountStateUseCase(private val accountManager: UserProfileService, useCaseSchedulers: SchedulerProvider) : SingleUseCase<Unit, ProfileStatus>(useCaseSchedulers) {
    override fun execute(params: Unit): Single<ProfileStatus> =
        accountManager.fetchAccountState()
}

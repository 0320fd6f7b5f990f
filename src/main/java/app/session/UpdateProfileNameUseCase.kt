/*
 * Saves the profile's first and last name through the account service and reports success as true
 * or failure as false.
 */
package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.account.viewmodel.ProfileName
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class UpdateProfileNameUseCase(private val accountManager: UserProfileService, schedulers: SchedulerProvider) : SingleUseCase<ProfileName, Boolean>(schedulers) {
    override fun execute(params: ProfileName): Single<Boolean> = updateProfileName(params)

    fun updateProfileName(params: ProfileName): Single<Boolean> {
        // Any error becomes false and its cause is dropped, so callers get no failure detail.
        return accountManager.updateDisplayName(params.firstName, params.lastName)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }
}

package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import io.reactivex.rxjava3.core.Single

class SignOutUseCase(
    private val accountManager: UserProfileService,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, PrimaryCenter>(schedulers) {

    /**
     * Returns the primary center from the account service. The Unit params are
     * unused.
     */
    override fun execute(params: Unit): Single<PrimaryCenter> =
        (accountManager.fetchPrimaryCenter() as Single<*>).cast(PrimaryCenter::class.java)
}

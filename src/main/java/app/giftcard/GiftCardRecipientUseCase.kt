/*
 * Builds a GiftCardStatus from a gift-card flag supplied by the caller, and decides the recipient
 * part from the selected region or from the account's services. With no region selected the result
 * is not a recipient. Australia is always a recipient, with no account call. Any other region
 * fetches the account state, checks for the recipient service and treats a failed fetch as not a
 * recipient. The input flag goes unchanged into hasGiftCard on every path.
 */
package app.giftcard

import app.account.UserProfileService
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import io.reactivex.rxjava3.core.Single

class GiftCardRecipientUseCase(
    private val regionSelectionManager: RegionSelectionManager,
    private val accountManager: UserProfileService,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Boolean, GiftCardStatus>(useCaseSchedulers) {

    override fun execute(hasDgc: Boolean): Single<GiftCardStatus> = isGiftCardRecipient(hasDgc)

    fun isGiftCardRecipient(hasDgc: Boolean): Single<GiftCardStatus> {
        return when {
            !regionSelectionManager.isRegionSelected -> {
                Single.just(GiftCardStatus(hasGiftCard = hasDgc, isRecipient = false))
            }
            regionSelectionManager.selectedRegion == Region.Australia -> {
                Single.just(GiftCardStatus(hasGiftCard = hasDgc, isRecipient = true))
            }
            else -> {
                accountManager.fetchAccountState()
                    .map(GiftCardRecipientCheck::hasGiftCardService)
                    .onErrorReturn { false }
                    .map(RecipientResultMapper(hasDgc)::toRecipientResult)
            }
        }
    }

    private object GiftCardRecipientCheck {
        fun hasGiftCardService(profileStatus: ProfileStatus): Boolean {
            // A null service list counts as having no recipient service.
            return profileStatus.jalroviaServices?.contains("digital-gift-card-recipient") ?: false
        }
    }

    /**
     * The constructor value fills hasGiftCard and the mapped Boolean fills isRecipient. For
     * example, hasDgc true with no service gives hasGiftCard=true, isRecipient=false.
     */
    private class RecipientResultMapper(private val isGiftCardRecipient: Boolean) {
        fun toRecipientResult(isRecipient: Boolean) = GiftCardStatus(hasGiftCard = isGiftCardRecipient, isRecipient = isRecipient)
    }
}

/*
 * Adapts promo content, account and center lookups into Rx Single and Completable results for the
 * promos view layer. Promotion and competition calls turn repository Observables into Singles and
 * map each result through ContentMappers together with the center slug and offer id.
 * getProfileSummary zips the user profile with the account state to build PersonalDetails. The
 * state field is filled only in the Australian region. Center availability and name updates are
 * passed through to CenterFinder and UserProfileService.
 */
package app.centers.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.account.UserProfileService
import app.centerselection.CenterFinder
import app.centerselection.CenterPresenceManager
import app.environment.RegionSelectionManager
import app.store.PromosViewRepository
import app.util.TextFormatter
import com.brarelix.jalrovia.app.promos.toPromoContentDetail
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.contentclient.promos.PromosRepository
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.api.model.JalroviaPlusStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.promos.model.Name
import com.brarelix.jalrovia.promos.model.PromosEventResult
import promo.content.MobileNumber
import promo.content.PersonalDetails
import promo.content.PromoContentDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PromosServiceImpl(
    private val promosRepository: PromosRepository,
    private val centerPresenceManager: CenterPresenceManager,
    private val accountManager: UserProfileService,
    private val regionSelectionManager: RegionSelectionManager,
    private val centerFinder: CenterFinder,
    private val telephonyExtractor: TextFormatter
) : PromosViewRepository {

    override fun fetchPromotion(
        offerId: String,
        centreSlug: String,
        offset: Int,
        pidOffset: Int
    ): Single<PromosEventResult> {
        val result =
            promosRepository.makePromotionCall(offerId, centreSlug, offset, pidOffset)

        // Single.fromObservable needs exactly one item: an empty source signals
        // NoSuchElementException and more than one signals IndexOutOfBoundsException.
        return Single.fromObservable(result.map { ContentMappers.giftPromoResultMapper.invoke(it, centreSlug, offerId) })
    }

    override fun getProfileSummary(): Single<PersonalDetails> {
        // A missing primary centre, or a state that AusState.parse cannot match, falls back to
        // NSW.
        fun getJalroViaPlusState(wfPlus: JalroviaPlusStatus?): AusState =
            AusState.parse(wfPlus?.primaryCentre?.state) ?: AusState.NSW

        fun makePayload(customer: UserProfile, profile: ProfileStatus): PersonalDetails {
            // Outside Australia the state is left null, so the account state's Jalrovia Plus data
            // is ignored.
            val state: String? = if (regionSelectionManager.isAustralia()) {
                val wfPlus: JalroviaPlusStatus? = profile.jalroviaPlus
                getJalroViaPlusState(wfPlus).toString()
            } else {
                null
            }
            return PersonalDetails(
                name = Name(
                    customer.firstName,
                    customer.lastName
                ),
                mobile = customer.mobile?.let {
                    // The stored mobile is split into country code and national number by the
                    // TextFormatter; a null mobile gives a null MobileNumber.
                    MobileNumber(
                        countryCode = telephonyExtractor.countryCodeOf(it),
                        localNumber = telephonyExtractor.nationalNumberOf(it)
                    )
                },
                state = state
            )
        }

        // The cast makes the Single fail with ClassCastException if the emitted item is not a
        // UserProfile.
        val profile: Single<UserProfile> =
            (accountManager.fetchUserProfile() as Single<*>).cast(UserProfile::class.java)
        val status: Single<ProfileStatus> = accountManager.fetchAccountState()
        // zip waits for both sources, and an error from either fails the whole summary.
        return Single.zip(profile, status, ::makePayload)
    }

    override fun updateName(firstName: String, lastName: String): Completable =
        accountManager.updateDisplayName(firstName, lastName)

    /**
     * The zone id is null when no center is selected, and the context is handed to the mapper.
     */
    override fun getPromoDetail(id: String, context: Context): Single<PromoContentDetails> =
        Single.fromObservable(promosRepository.fetchDetailsById(id).map {
            toPromoContentDetail(
                item = it,
                zoneId = centerPresenceManager.selectedCenter?.timeZone,
                context = context
            )
        })

    /**
     * Any lookup error becomes false, so callers only ever see a value.
     */
    override fun isPromoAvailable(activity: FragmentActivity, centerSlug: String): Single<Boolean> =
        centerFinder.findCenterBySlug(centerSlug, activity).onErrorReturnItem(false)

    /**
     * Uses promoResultMapper, while fetchPromotion uses giftPromoResultMapper; both receive the
     * slug and offer id.
     */
    override fun enterCompetition(
        offerId: String,
        centerSlug: String,
        questionsAndAnswers: Map<String, String>
    ): Single<PromosEventResult> =
        Single.fromObservable(promosRepository.enterCompetition(offerId, centerSlug, questionsAndAnswers)
            .map { ContentMappers.promoResultMapper.invoke(it, centerSlug, offerId) })
}

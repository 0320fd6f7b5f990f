package app.store

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.promos.model.PromosEventResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import promo.content.PersonalDetails
import promo.content.PromoContentDetails

/**
 * The promotion and profile calls the promo screens make.
 */
interface PromosViewRepository {
    /**
     * Claims the offer at the centre (instant earn enrolment).
     */
    fun fetchPromotion(offerId: String, centreSlug: String, offset: Int, pidOffset: Int): Single<PromosEventResult>

    /**
     * The user's name, mobile number and, in Australia, state.
     */
    fun getProfileSummary(): Single<PersonalDetails>

    fun updateName(firstName: String, lastName: String): Completable

    fun getPromoDetail(id: String, context: Context): Single<PromoContentDetails>

    /**
     * Whether the device is in the given centre, so its promotions can be redeemed.
     */
    fun isPromoAvailable(activity: FragmentActivity, centerSlug: String): Single<Boolean>

    fun enterCompetition(
        offerId: String,
        centerSlug: String,
        questionsAndAnswers: Map<String, String>
    ): Single<PromosEventResult>
}

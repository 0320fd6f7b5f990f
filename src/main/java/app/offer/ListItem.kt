package app.offer

import com.brarelix.jalrovia.common.calltoaction.CallToAction
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.velronor.model.Occurrence
import java.time.Instant

/**
 * Base for the entries of a detail list: shared content fields plus a helper
 * that builds a chevron row for the adapter.
 */
sealed class ListItem(
    val centerTitle: String?,
    val id: String?,
    val slug: String?,
    val title: String?,
    val description: String?,
    val bodyCopy: String?,
    val termsAndConditions: String?,
    val sponsored: Boolean,
    val heroImageUrl: String?,
    val squareImageUrl: String?,
    val stores: List<Store2>,
    val topic: String?,
    val experience: String?,
    val retailerCategory: String?,
    val correlationId: String?,
    val heroImageCinematographUrl: String?
) {
    /**
     * Builds a chevron row; the chevron icon is shown only when [showChevron] is set.
     */
    fun toListRow(
        itemValue: String,
        showChevron: Boolean,
        categoryValue: Int?,
        onClick: (ItemListAdapter.BaseItem) -> Unit
    ) = ItemListAdapter.ChevronItem(
        categoryValue,
        itemValue,
        null,
        if (showChevron) R.drawable.ic_chevron else null,
        onClick
    )
    /**
     * startDate and frequentlyAskedQuestions are private and cannot be read outside this class,
     * while endDate is public. id is required here but is read back through the nullable base
     * property.
     */
    class LinkListItem(
        centerTitle: String?,
        id: String,
        slug: String?,
        title: String?,
        description: String?,
        bodyCopy: String?,
        termsAndConditions: String?,
        sponsored: Boolean,
        heroImageUrl: String?,
        squareImageUrl: String?,
        private val startDate: Instant?,
        val endDate: Instant?,
        stores: List<Store2>,
        topic: String?,
        experience: String?,
        retailerCategory: String?,
        correlationId: String?,
        private val frequentlyAskedQuestions: String?,
        heroImageCinematographUrl: String?,
        val isMemberExclusive: Boolean,
        val instantDraw: OfferContent.InstantDrawOffer?,
        val popupLocation: String?,
        val competition: OfferContent.CompetitionOffer?,
        val partnerCoupon: OfferContent.PartnerCouponOffer?,
        val instantEarn: OfferContent.InstantEarnOffer?,
    ) : ListItem(
        centerTitle,
        id,
        slug,
        title,
        description,
        bodyCopy,
        termsAndConditions,
        sponsored,
        heroImageUrl,
        squareImageUrl,
        stores,
        topic,
        experience,
        retailerCategory,
        correlationId,
        heroImageCinematographUrl
    )

    /**
     * Takes no termsAndConditions, so the inherited termsAndConditions is always null for this
     * type.
     */
    class PromotedListItem(
        centerTitle: String?,
        id: String,
        slug: String?,
        title: String?,
        description: String?,
        bodyCopy: String?,
        sponsored: Boolean,
        heroImageUrl: String?,
        squareImageUrl: String?,
        stores: List<Store2>,
        topic: String?,
        experience: String?,
        retailerCategory: String?,
        correlationId: String?,
        heroImageCinematographUrl: String?,
        val isMemberExclusive: Boolean,
    ) : ListItem(
        centerTitle,
        id,
        slug,
        title,
        description,
        bodyCopy,
        null,
        sponsored,
        heroImageUrl,
        squareImageUrl,
        stores,
        topic,
        experience,
        retailerCategory,
        correlationId,
        heroImageCinematographUrl
    )

    /**
     * startDate, endDate and level are private, so callers have only occurrences for timing.
     */
    class VenueListItem(
        centerTitle: String?,
        id: String,
        slug: String?,
        title: String?,
        description: String?,
        bodyCopy: String?,
        termsAndConditions: String?,
        sponsored: Boolean,
        heroImageUrl: String?,
        squareImageUrl: String?,
        private val startDate: Instant?,
        private val endDate: Instant?,
        val occurrences: List<Occurrence>,
        val hosted: String?,
        stores: List<Store2>,
        private val level: String?,
        val physicalAddress: String?,
        val landmarkDescription: String?,
        val priceDescription: String?,
        topic: String?,
        experience: String?,
        retailerCategory: String?,
        val callToAction: CallToAction?,
        correlationId: String?,
        heroImageCinematographUrl: String?,
        val isMemberExclusive: Boolean,
    ) : ListItem(
        centerTitle,
        id,
        slug,
        title,
        description,
        bodyCopy,
        termsAndConditions,
        sponsored,
        heroImageUrl,
        squareImageUrl,
        stores,
        topic,
        experience,
        retailerCategory,
        correlationId,
        heroImageCinematographUrl
    )
}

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
    val centerSlug: String?,
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val featured: Boolean,
    val dateLabel: String?,
    val badge: String?,
    val stores: List<Store2>,
    val ctaLabel: String?,
    val address: String?,
    val phone: String?,
    val website: String?,
    val hours: String?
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
     * startDate and label are private and cannot be read outside this class, while endDate is
     * public. id is required here but is read back through the nullable base property. isAvailable
     * reads the enabled flag for this type.
     */
    class LinkListItem(
        centerSlug: String?,
        id: String,
        title: String?,
        subtitle: String?,
        description: String?,
        imageUrl: String?,
        linkUrl: String?,
        featured: Boolean,
        dateLabel: String?,
        badge: String?,
        private val startDate: Instant?,
        val endDate: Instant?,
        stores: List<Store2>,
        ctaLabel: String?,
        address: String?,
        phone: String?,
        website: String?,
        private val label: String?,
        hours: String?,
        val enabled: Boolean,
        val banner: OfferContent.InstantDrawOffer?,
        val subtitle2: String?,
        val promotion: OfferContent.CompetitionOffer?,
        val schedule: OfferContent.PartnerCouponOffer?,
        val link: OfferContent.InstantEarnOffer?,
    ) : ListItem(
        centerSlug,
        id,
        title,
        subtitle,
        description,
        imageUrl,
        linkUrl,
        featured,
        dateLabel,
        badge,
        stores,
        ctaLabel,
        address,
        phone,
        website,
        hours
    )

    /**
     * Takes no linkUrl, so the inherited linkUrl is always null for this type. isAvailable reads
     * the promoted flag for this type.
     */
    class PromotedListItem(
        centerSlug: String?,
        id: String,
        title: String?,
        subtitle: String?,
        description: String?,
        imageUrl: String?,
        featured: Boolean,
        dateLabel: String?,
        badge: String?,
        stores: List<Store2>,
        ctaLabel: String?,
        address: String?,
        phone: String?,
        website: String?,
        hours: String?,
        val promoted: Boolean,
    ) : ListItem(
        centerSlug,
        id,
        title,
        subtitle,
        description,
        imageUrl,
        null,
        featured,
        dateLabel,
        badge,
        stores,
        ctaLabel,
        address,
        phone,
        website,
        hours
    )

    /**
     * startDate, endDate and category are private, so callers have only occurrences and dateLabel
     * for timing. isAvailable reads the open flag, not the dates, so an entry with past dates can
     * still count as available.
     */
    class VenueListItem(
        centerSlug: String?,
        id: String,
        title: String?,
        subtitle: String?,
        description: String?,
        imageUrl: String?,
        linkUrl: String?,
        featured: Boolean,
        dateLabel: String?,
        badge: String?,
        private val startDate: Instant?,
        private val endDate: Instant?,
        val occurrences: List<Occurrence>,
        val venue: String?,
        stores: List<Store2>,
        private val category: String?,
        val ticketUrl: String?,
        val organizer: String?,
        val priceLabel: String?,
        ctaLabel: String?,
        address: String?,
        phone: String?,
        val callToAction: CallToAction?,
        website: String?,
        hours: String?,
        val open: Boolean,
    ) : ListItem(
        centerSlug,
        id,
        title,
        subtitle,
        description,
        imageUrl,
        linkUrl,
        featured,
        dateLabel,
        badge,
        stores,
        ctaLabel,
        address,
        phone,
        website,
        hours
    )
}

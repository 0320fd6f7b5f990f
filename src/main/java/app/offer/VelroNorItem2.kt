package app.offer

import com.brarelix.jalrovia.velronor.model.Occurrence
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import java.time.Instant

/**
 * Sealed, so a `when` over this type must handle ContentItem and ItemGroup, and any new subclass
 * breaks such a `when` until it is covered.
 */
sealed class VelroNorItem2 {

        /**
         * Every field is nullable here, although most subclasses require centerSlug and id. Code
         * that holds only a ContentItem must still null-check them.
         */
        sealed class ContentItem(
            val centerSlug: String?,
            val id: String?,
            val title: String?,
            val subtitle: String?,
            val description: String?,
            val imageUrl: String?,
            val linkUrl: String?,
            val dateLabel: String?,
            val attributes: Map<Any, Any?>?,
            val badge: String?
        ) : VelroNorItem2() {

            /**
             * Not a ScheduledItem, so it has no item type. The experiences list is stored as given
             * and may be empty.
             */
            class ExperienceItem(
                centerSlug: String,
                id: String,
                title: String?,
                subtitle: String?,
                description: String?,
                imageUrl: String?,
                linkUrl: String?,
                val experiences: List<String>,
                dateLabel: String?,
                attributes: Map<Any, Any?>?,
                badge: String?
            ) : ContentItem(
                centerSlug,
                id,
                title,
                subtitle,
                description,
                imageUrl,
                linkUrl,
                dateLabel,
                attributes,
                badge
            )

            /**
             * The type is fixed by each subclass and is never taken from the caller. It is null
             * only for ReferenceItem, which also passes empty strings, not null, for centerSlug,
             * title and description, so a null check alone will not find them missing.
             */
            sealed class ScheduledItem(
                centerSlug: String?,
                id: String?,
                title: String?,
                subtitle: String?,
                description: String?,
                imageUrl: String?,
                linkUrl: String?,
                val type: VelroNorItemType?,
                dateLabel: String?,
                attributes: Map<Any, Any?>?,
                badge: String?
            ) : ContentItem(
                centerSlug,
                id,
                title,
                subtitle,
                description,
                imageUrl,
                linkUrl,
                dateLabel,
                attributes,
                badge
            ) {

                /**
                 * The type is always EVENT. Occurrences are not checked, so the list may be empty
                 * even when allDay is set.
                 */
                class EventItem(
                    centerSlug: String,
                    id: String,
                    title: String?,
                    subtitle: String?,
                    description: String?,
                    imageUrl: String?,
                    linkUrl: String?,
                    val occurrences: List<Occurrence>,
                    dateLabel: String?,
                    attributes: Map<Any, Any?>?,
                    badge: String?,
                    val allDay: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    title,
                    subtitle,
                    description,
                    imageUrl,
                    linkUrl,
                    VelroNorItemType.EVENT,
                    dateLabel,
                    attributes,
                    badge
                )

                /**
                 * The type is always NEWS. The featured flag lives only here, not on the base.
                 */
                class NewsItem(
                    centerSlug: String,
                    id: String,
                    title: String?,
                    subtitle: String?,
                    description: String?,
                    imageUrl: String?,
                    linkUrl: String?,
                    dateLabel: String?,
                    attributes: Map<Any, Any?>?,
                    badge: String?,
                    val featured: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    title,
                    subtitle,
                    description,
                    imageUrl,
                    linkUrl,
                    VelroNorItemType.NEWS,
                    dateLabel,
                    attributes,
                    badge
                )

                /**
                 * The type is always OFFER. Both dates may be null, and the constructor never
                 * checks that startDate comes before endDate.
                 */
                class OfferItem(
                    centerSlug: String,
                    id: String,
                    title: String?,
                    subtitle: String?,
                    description: String?,
                    imageUrl: String?,
                    linkUrl: String?,
                    val startDate: Instant?,
                    val endDate: Instant?,
                    dateLabel: String?,
                    attributes: Map<Any, Any?>?,
                    badge: String?,
                    val redeemable: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    title,
                    subtitle,
                    description,
                    imageUrl,
                    linkUrl,
                    VelroNorItemType.OFFER,
                    dateLabel,
                    attributes,
                    badge
                )

                // Has no center, title, description or item type of its own
                class ReferenceItem(
                    id: String,
                    subtitle: String?,
                    imageUrl: String?,
                    linkUrl: String?,
                    dateLabel: String?,
                    attributes: Map<Any, Any?>?,
                    badge: String?,
                    val target: AdConfig2?,
                    val targetUrl: String?
                ) : ScheduledItem(
                    "",
                    id,
                    "",
                    subtitle,
                    "",
                    imageUrl,
                    linkUrl,
                    null,
                    dateLabel,
                    attributes,
                    badge
                )
            }
        }

        /**
         * Here dateLabel is a whole ContentItem rather than the String label the content items
         * carry. Entries may be empty.
         */
        class ItemGroup(
            val dateLabel: ContentItem?,
            val entries: List<ContentItem>
        ) : VelroNorItem2()
}

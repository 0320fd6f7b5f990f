/*
 * Models content-feed items as a closed tree of sealed classes. VelroNorItem2 is the root; a value
 * is either one ContentItem or an ItemGroup that pairs an optional lead ContentItem with a list of
 * ContentItems. ContentItem holds the fields every entry shares, ExperienceItem adds a list of
 * experience names, and ScheduledItem adds an item type that each of its subclasses fixes itself.
 * Because every level is sealed, a when over these types can be exhaustive without an else branch,
 * and adding a subclass makes such when expressions stop compiling until the new case is handled.
 * The classes only hold constructor data, with no methods, shared state or required order of
 * calls.
 */
package app.offer

import com.brarelix.jalrovia.velronor.model.Occurrence
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import java.time.Instant

/**
 * Has no fields of its own, and ContentItem and ItemGroup are its direct subclasses here, so a
 * when on it must handle both a single entry and a group.
 */
sealed class VelroNorItem2 {

        /**
         * All ten fields are nullable at this level, even though every concrete subclass here
         * requires a non-null id and ExperienceItem, EventItem, NewsItem and OfferItem also
         * require a non-null centerSlug, so code that holds only a ContentItem must still
         * null-check them. attributes has Any keys and nullable values, so a key can be present
         * with a null value, which is not the same as the key being absent.
         */
        sealed class ContentItem(
            val centerSlug: String?,
            val id: String?,
            val slug: String?,
            val title: String?,
            val description: String?,
            val heroImageUrl: String?,
            val heroImageSquareUrl: String?,
            val correlationId: String?,
            val attributes: Map<Any, Any?>?,
            val heroImageCinematographUrl: String?
        ) : VelroNorItem2() {

            /**
             * Extends ContentItem directly rather than ScheduledItem, so it has no type field and
             * is not matched by a when branch on ScheduledItem. Every inherited value is passed to
             * ContentItem unchanged and in the same order. experiences is non-null but is not
             * checked, so it may be empty.
             */
            class ExperienceItem(
                centerSlug: String,
                id: String,
                slug: String?,
                title: String?,
                description: String?,
                heroImageUrl: String?,
                heroImageSquareUrl: String?,
                val experiences: List<String>,
                correlationId: String?,
                attributes: Map<Any, Any?>?,
                heroImageCinematographUrl: String?
            ) : ContentItem(
                centerSlug,
                id,
                slug,
                title,
                description,
                heroImageUrl,
                heroImageSquareUrl,
                correlationId,
                attributes,
                heroImageCinematographUrl
            )

            /**
             * The type is fixed by each subclass and is never taken from the caller. It is null
             * only for ReferenceItem, which also passes empty strings, not null, for centerSlug,
             * slug and description, so a null check alone will not find them missing.
             */
            sealed class ScheduledItem(
                centerSlug: String?,
                id: String?,
                slug: String?,
                title: String?,
                description: String?,
                heroImageUrl: String?,
                heroImageSquareUrl: String?,
                val type: VelroNorItemType?,
                correlationId: String?,
                attributes: Map<Any, Any?>?,
                heroImageCinematographUrl: String?
            ) : ContentItem(
                centerSlug,
                id,
                slug,
                title,
                description,
                heroImageUrl,
                heroImageSquareUrl,
                correlationId,
                attributes,
                heroImageCinematographUrl
            ) {

                /**
                 * The type is always EVENT. Occurrences are not checked, so the list may be
                 * empty.
                 */
                class EventItem(
                    centerSlug: String,
                    id: String,
                    slug: String?,
                    title: String?,
                    description: String?,
                    heroImageUrl: String?,
                    heroImageSquareUrl: String?,
                    val occurrences: List<Occurrence>,
                    correlationId: String?,
                    attributes: Map<Any, Any?>?,
                    heroImageCinematographUrl: String?,
                    val isMemberExclusive: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    slug,
                    title,
                    description,
                    heroImageUrl,
                    heroImageSquareUrl,
                    VelroNorItemType.EVENT,
                    correlationId,
                    attributes,
                    heroImageCinematographUrl
                )

                /**
                 * The type is always NEWS.
                 */
                class NewsItem(
                    centerSlug: String,
                    id: String,
                    slug: String?,
                    title: String?,
                    description: String?,
                    heroImageUrl: String?,
                    heroImageSquareUrl: String?,
                    correlationId: String?,
                    attributes: Map<Any, Any?>?,
                    heroImageCinematographUrl: String?,
                    val isMemberExclusive: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    slug,
                    title,
                    description,
                    heroImageUrl,
                    heroImageSquareUrl,
                    VelroNorItemType.NEWS,
                    correlationId,
                    attributes,
                    heroImageCinematographUrl
                )

                // The type is always OFFER. Unlike EventItem and NewsItem, it carries its own
                // startDate and endDate, both public and nullable. Nothing here checks that
                // startDate comes before endDate, so callers that compare them must handle either
                // one being null and the two being in any order.
                class OfferItem(
                    centerSlug: String,
                    id: String,
                    slug: String?,
                    title: String?,
                    description: String?,
                    heroImageUrl: String?,
                    heroImageSquareUrl: String?,
                    val startDate: Instant?,
                    val endDate: Instant?,
                    correlationId: String?,
                    attributes: Map<Any, Any?>?,
                    heroImageCinematographUrl: String?,
                    val isMemberExclusive: Boolean
                ) : ScheduledItem(
                    centerSlug,
                    id,
                    slug,
                    title,
                    description,
                    heroImageUrl,
                    heroImageSquareUrl,
                    VelroNorItemType.OFFER,
                    correlationId,
                    attributes,
                    heroImageCinematographUrl
                )

                // Has no center, slug, description or item type of its own
                class ReferenceItem(
                    id: String,
                    title: String?,
                    heroImageUrl: String?,
                    heroImageSquareUrl: String?,
                    correlationId: String?,
                    attributes: Map<Any, Any?>?,
                    heroImageCinematographUrl: String?,
                    val target: AdConfig2?,
                    val targetUrl: String?
                ) : ScheduledItem(
                    "",
                    id,
                    "",
                    title,
                    "",
                    heroImageUrl,
                    heroImageSquareUrl,
                    null,
                    correlationId,
                    attributes,
                    heroImageCinematographUrl
                )
            }
        }

        /**
         * leadItem is null when the collection has no lead entry. Entries may be empty.
         */
        class ItemGroup(
            val leadItem: ContentItem?,
            val entries: List<ContentItem>
        ) : VelroNorItem2()
}

/*
 * Turns one scheduled content item for a center into a stack tile for the today screen. The init
 * block picks the icon, label string, importance and date text from the item's kind, and it builds
 * the arguments for the detail screen. Only reference items carry impression events and a click
 * URL. Dates use the center's time zone: offers show a start to end range, events show one
 * occurrence chosen by OccurrenceLabels, and news and reference items show empty text.
 */
package app.velronor.today

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.offer.VelroNorItem2
import app.offer.ImpressionEvent2
import com.brarelix.jalrovia.analytics.ParameterName
import app.util.DateTimeUtils
import app.util.formatMinutes
import app.util.formatShortDay
import app.occurrences.OccurrenceLabels
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.model.Occurrence
import com.brarelix.jalrovia.velronor.ui.VelroNorDetailFragmentArgs

class VelroNorTile(
    context: Context,
    center: Center,
    item: VelroNorItem2.ContentItem.ScheduledItem,
    width: Int,
    todayTileOnClick: (correlationId: String?, params: Map<ParameterName, Any?>?) -> Unit
) : TodayEntryTile(item, width, todayTileOnClick) {

    /**
     * The safe cast yields null for every kind but ReferenceItem, so only reference tiles report
     * impressions.
     */
    override val impressionEvents =
        (item as? VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem)
            ?.target?.getImpressionEvents()
    override val clickUrl =
        when (item) {
            is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem ->
                item.targetUrl
            else ->
                null
        }
    override val label: String
    override val navDestination: Tile.NavIdDestination
    override val groupIdentifier: TileGroupIdentifier

    // VelroNor specific information
    private val icon: Drawable?
    private val dateText: String
    override val correlationId: String?
    private val highlighted: Boolean
    /**
     * Declared above the init block, so it is already set when init calls formatOccurrenceDates;
     * moved below init, it would still be null at that call.
     */
    private val relativeZone = DateTimeUtils.toRelativeZone(center.timeZone)

    /**
     * News and reference tiles get an empty title, because their dateText is empty.
     */
    override val title: String get() = dateText

    override val placeholder: Drawable? get() = icon

    override val important: Boolean get() = highlighted

    init {
        // As an expression with no else branch, each when here must cover every scheduled item
        // subtype. A new subtype therefore has to be added to all of them.
        val iconId = when (item) {
            is VelroNorItem2.ContentItem.ScheduledItem.NewsItem -> {
                R.drawable.ic_news
            }
            is VelroNorItem2.ContentItem.ScheduledItem.OfferItem -> {
                R.drawable.ic_offer
            }
            is VelroNorItem2.ContentItem.ScheduledItem.EventItem -> {
                R.drawable.ic_calendar
            }
            is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> {
                // Reference items reuse the offer icon but get their own label.
                R.drawable.ic_offer
            }
        }
        // getDrawable can return null, hence the nullable icon and placeholder.
        icon = ContextCompat.getDrawable(context, iconId)
        val titleId = when (item) {
            is VelroNorItem2.ContentItem.ScheduledItem.NewsItem -> {
                R.string.news
            }
            is VelroNorItem2.ContentItem.ScheduledItem.OfferItem -> {
                R.string.offer
            }
            is VelroNorItem2.ContentItem.ScheduledItem.EventItem -> {
                R.string.event
            }
            is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> {
                R.string.promotion
            }
        }
        label = context.getString(titleId)
        // Member-exclusive offers, news and events are important. Reference items never are.
        highlighted = when (item) {
            is VelroNorItem2.ContentItem.ScheduledItem.OfferItem ->
                item.isMemberExclusive
            is VelroNorItem2.ContentItem.ScheduledItem.NewsItem ->
                item.isMemberExclusive
            is VelroNorItem2.ContentItem.ScheduledItem.EventItem ->
                item.isMemberExclusive
            is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> {
                false
            }
        }
        correlationId = item.correlationId
        // with(DateTimeUtils) brings formatRange into scope. Offers format their start and end
        // dates in the center's own time zone, while events go through the relative zone.
        dateText = with(DateTimeUtils) {
            when (item) {
                is VelroNorItem2.ContentItem.ScheduledItem.OfferItem -> {
                    formatRange(context, item.startDate, item.endDate, center.timeZone)
                }
                is VelroNorItem2.ContentItem.ScheduledItem.EventItem -> {
                    formatOccurrenceDates(context, item.occurrences)
                }
                is VelroNorItem2.ContentItem.ScheduledItem.NewsItem,
                is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> {
                    ""
                }
            }
        }
        // Missing id or center slug are passed as empty strings, so the arguments bundle is always
        // built.
        navDestination = Tile.NavIdDestination(
            destinationId = R.id.whats_happening_nav_graph,
            args = VelroNorDetailFragmentArgs(item.id.orEmpty(), item.centerSlug.orEmpty(), item.type.toString()).toBundle()
        )
        groupIdentifier = TileGroupIdentifier.STACK
    }

    /**
     * Formats the occurrence dates in the following format:
     * {startDay}, {startTime} - {endTime}
     */
    private fun formatOccurrenceDates(context: Context, occurrences: List<Occurrence>): String {
        // No matching occurrence gives an empty string rather than a partial label.
        val occurrence = OccurrenceLabels.findOccurrence(occurrences, relativeZone)
        return if (occurrence == null) {
            ""
        } else {
            buildString {
                // Each end is optional. With both set the text is "{day}, {start} - {end}". With
                // only startAt it is "{day}, {start}". With only endAt it is " - {end}", leading
                // space included.
                occurrence.startAt?.let {
                    append(it.formatShortDay(context, relativeZone))
                    append(", ")
                    append(it.formatMinutes(relativeZone, false))
                }
                occurrence.endAt?.let {
                    append(" - ")
                    append(it.formatMinutes(relativeZone, false))
                }
            }
        }
    }
}

/*
 * Holds one event article's data as an immutable tree of Kotlin data classes, implementing
 * Apollo's Fragment.Data. Each nested class matches one nested object, and every list-valued part
 * is wrapped in a collection class whose items list may contain nulls. Almost every field is
 * nullable, so readers must handle absence, but each sys id is non-null.
 */
package app.graphql.adapters2

import java.time.Instant
import com.apollographql.apollo3.api.Fragment
import v2.type.HighlightAttributes

/**
 * startAt and endAt are java.time.Instant values, and highlightAttribute is typed as
 * HighlightAttributes rather than a string.
 */
data class EventArticleDetailFragment(
  val sys: Sys,
  val title: String?,
  val slug: String?,
  val heroImageSet: HeroImageSet2?,
  val startAt: Instant?,
  val endAt: Instant?,
  val occurrencesCollection: OccurrencesCollection?,
  val priceDescription: String?,
  val level: String?,
  val physicalAddress: String?,
  val landmarkDescription: String?,
  val hosted: String?,
  val bodyCopy: String?,
  val termsAndConditions: String?,
  val shortDescription: String?,
  val sponsored: Boolean?,
  val analyticsMetadata: AnalyticsMetadata?,
  val topicsCollection: TopicsCollection?,
  val experiencesCollection: ExperiencesCollection?,
  val retailCategoriesCollection: RetailCategoriesCollection?,
  val storesCollection: StoresCollection?,
  val callsToActionCollection: CallsToActionCollection?,
  val highlightAttribute: HighlightAttributes?
) : Fragment.Data {
  data class Sys(
    val id: String
  )

  /**
   * Pairs a typename string with HeroImageSetFragment data, so the image fields live in that
   * separate fragment type.
   */
  data class HeroImageSet2(
    val typename: String,
    val heroImageSetFragment: HeroImageSetFragment
  )

  data class OccurrencesCollection(
    val items: List<Item?>
  )

  /**
   * Each occurrence likewise carries its typename plus OccurrencesFragment data.
   */
  data class Item(
    val typename: String,
    val occurrencesFragment: OccurrencesFragment
  )

  data class AnalyticsMetadata(
    val correlationId: String?
  )

  data class TopicsCollection(
    val items: List<Item1?>
  )

  data class Item1(
    val title: String?,
    val slug: String?
  )

  data class ExperiencesCollection(
    val items: List<Item2?>
  )

  data class Item2(
    val title: String?,
    val slug: String?
  )

  data class RetailCategoriesCollection(
    val items: List<Item3?>
  )

  data class Item3(
    val sys: Sys1,
    val title: String?
  )

  /**
   * Sys1, Sys2 and Sys3 have the same shape but are distinct types, so one cannot be passed where
   * another is expected.
   */
  data class Sys1(
    val id: String
  )

  data class Centre(
    val sys: Sys2,
    val slug: String?
  )

  data class Sys2(
    val id: String
  )

  data class StoresCollection(
    val items: List<Item4?>
  )

  /**
   * Store entries carry their own location and price fields, and centre may be null.
   */
  data class Item4(
    val centre: Centre?,
    val sys: Sys3,
    val title: String?,
    val slug: String?,
    val level: String?,
    val physicalAddress: String?,
    val landmarkDescription: String?,
    val priceDescription: String?
  )

  data class Sys3(
    val id: String
  )

  data class CallsToActionCollection(
    val items: List<Item5?>
  )

  data class Item5(
    val address: String?,
    val category: String?
  )
}

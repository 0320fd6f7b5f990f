package app.graphql2

import app.graphql.adapters.CenterCollectionAdapter
import app.graphql.adapters.CenterVariantInputAdapter
import app.graphql.adapters2.EventArticleSummaryFragment
import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.adapters2.StoreArticleSummaryFragment
import app.graphql.queries2.TodayItemsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Describes one "Today" GraphQL operation for Apollo. The two constructor values become the
 * non-null $centerSlug and $variant variables. document() supplies the text in QUERY_TEXT, and
 * adapter() turns the JSON response into the nested Data tree below. As a data class, two
 * instances with the same slug and variant compare equal.
 */
data class TodayQuery(
  val centerSlug: String,
  val variant: String
) : Query<TodayQuery.Data> {
  /**
   * Fixed operation id that Apollo reports for this query; with persisted queries it is sent in
   * place of the document, so it stays paired with the text in QUERY_TEXT.
   */
  override fun id(): String = "4ca93f62c6c05ba74d10dab97304bc260b2d235de6381bbe6b3e37ffd10c1b80"

  /**
   * Operation name, matching "query Today" at the start of QUERY_TEXT.
   */
  override fun name(): String = "Today"

  /**
   * Returns the same constant on every call, so the document never depends on the instance; the
   * slug and variant travel separately through serializeVariables.
   */
  override fun document(): String = queryText()

  /**
   * Response parsing is handed to CenterCollectionAdapter, wrapped by obj() so that it reads a
   * JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = CenterCollectionAdapter.obj()

  /**
   * Passes this instance to CenterVariantInputAdapter, which writes the variables object; both
   * variables are declared String! in the query, matching the non-null Kotlin properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CenterVariantInputAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Root field for the normalized cache: a "data" field of QueryType whose selection set is taken
   * from TodayItemsQuery.INSTANCE rather than built here, so cache reads and writes follow that
   * object's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryType.type).selections(TodayItemsQuery.INSTANCE.selections).build()

  /**
   * Top of the response tree; cfCenterCollection is null when the server returns null for the
   * aliased cfCentreCollection field.
   */
  data class Data(
    val cfCenterCollection: CfCenterCollection?
  ) : Query.Data

  /**
   * The query filters by slug with limit: 1, so items holds at most one center, and any element
   * may itself be null.
   */
  data class CfCenterCollection(
    val items: List<Item?>
  )

  /**
   * The center's today items, selected with the $variant argument; null when the server returns
   * none.
   */
  data class Item(
    val todayItemCollection: TodayItemCollection?
  )

  data class TodayItemCollection(
    val items: List<TodayItem?>
  )

  /**
   * typename holds the concrete GraphQL type. onCFEntryTodayItem is set only for CFEntryTodayItem
   * and onCFFeaturedEntryTodayItem only for CFFeaturedEntryTodayItem, so for any other type both
   * are null and callers must branch on them.
   */
  data class TodayItem(
    val typename: String,
    val onCFEntryTodayItem: OnCFEntryTodayItem?,
    val onCFFeaturedEntryTodayItem: OnCFFeaturedEntryTodayItem?
  )

  /**
   * entry is non-null here, unlike leadEntry in the featured case.
   */
  data class OnCFEntryTodayItem(
    val entry: Entry
  )

  /**
   * The same pattern one level down: at most one of the five on-fields is set, chosen by
   * __typename. This is the only selection site with a CFStore branch.
   */
  data class Entry(
    val __typename: String,
    val onCFEvent: OnCFEvent?,
    val onCFNews: OnCFNews?,
    val onCFOffer: OnCFOffer?,
    val onCFStore: OnCFStore?,
    val onSGGenericTodayItemEntry: OnSGGenericTodayItemEntry?
  )

  /**
   * Each on-type wrapper carries the summary fragment for its type; for events that fragment asks
   * for up to 80 occurrences.
   */
  data class OnCFEvent(
    val __typename: String,
    val eventArticleSummaryFragment: EventArticleSummaryFragment
  )

  data class OnCFNews(
    val __typename: String,
    val newsArticleSummaryFragment: NewsArticleSummaryFragment
  )

  /**
   * Offer summaries include redeemablePromotion, which the fragment text splits into four
   * promotion types.
   */
  data class OnCFOffer(
    val __typename: String,
    val offerArticleSummaryFragment: OfferArticleSummaryFragment
  )

  /**
   * Store summaries list up to 15 experiences plus the retailer's hero images.
   */
  data class OnCFStore(
    val __typename: String,
    val storeArticleSummaryFragment: StoreArticleSummaryFragment
  )

  data class OnSGGenericTodayItemEntry(
    val __typename: String,
    val genericTodayItemEntryArticleSummaryFragment: GenericTodayItemEntryArticleSummaryFragment
  )

  /**
   * A featured item has an optional lead entry plus a list whose elements may be null.
   */
  data class OnCFFeaturedEntryTodayItem(
    val leadEntry: LeadEntry?,
    val entries: List<EntryWithoutStore?>
  )

  /**
   * The lead entry has no CFStore branch, so a store sent as the lead arrives with all four
   * on-fields null and only __typename set.
   */
  data class LeadEntry(
    val __typename: String,
    val onCFEvent: OnCFEvent1?,
    val onCFNews: OnCFNews1?,
    val onCFOffer: OnCFOffer1?,
    val onSGGenericTodayItemEntry: OnSGGenericTodayItemEntry1?
  )

  /**
   * OnCFEvent1 has the same fields as OnCFEvent but is a separate Kotlin type, since each
   * selection site gets its own set. Values from one site must be mapped, not passed, to code
   * typed for another.
   */
  data class OnCFEvent1(
    val __typename: String,
    val eventArticleSummaryFragment: EventArticleSummaryFragment
  )

  data class OnCFNews1(
    val __typename: String,
    val newsArticleSummaryFragment: NewsArticleSummaryFragment
  )

  data class OnCFOffer1(
    val __typename: String,
    val offerArticleSummaryFragment: OfferArticleSummaryFragment
  )

  data class OnSGGenericTodayItemEntry1(
    val __typename: String,
    val genericTodayItemEntryArticleSummaryFragment: GenericTodayItemEntryArticleSummaryFragment
  )

  /**
   * Elements of the featured list. As with LeadEntry there is no store branch, so a CFStore
   * element carries only its typename.
   */
  data class EntryWithoutStore(
    val typename: String,
    val onCFEvent: OnCFEvent2?,
    val onCFNews: OnCFNews2?,
    val onCFOffer: OnCFOffer2?,
    val onSGGenericTodayItemEntry: OnSGGenericTodayItemEntry2?
  )

  /**
   * Second copy of the event wrapper, used only by the featured entries list.
   */
  data class OnCFEvent2(
    val __typename: String,
    val eventArticleSummaryFragment: EventArticleSummaryFragment
  )

  data class OnCFNews2(
    val __typename: String,
    val newsArticleSummaryFragment: NewsArticleSummaryFragment
  )

  data class OnCFOffer2(
    val __typename: String,
    val offerArticleSummaryFragment: OfferArticleSummaryFragment
  )

  data class OnSGGenericTodayItemEntry2(
    val __typename: String,
    val genericTodayItemEntryArticleSummaryFragment: GenericTodayItemEntryArticleSummaryFragment
  )

  companion object {
    // Full document sent to the server: the main selection followed by every fragment it spreads,
    // directly or through nested ones such as heroImageSetFragment. The \$ escapes stop Kotlin
    // from reading $centerSlug and $variant as string templates. The limits written here (80
    // occurrences, 25 answers, 1 question, 15 experiences) bound the list sizes seen in the parsed
    // fragments.
    internal const val QUERY_TEXT: String = "query Today(\$centerSlug: String!, \$variant: String!) { cfCenterCollection: cfCentreCollection(where: { slug: \$centerSlug } , limit: 1) { items { todayItemCollection(variant: \$variant) { items { __typename ... on CFEntryTodayItem { entry { __typename ... on CFEvent { __typename ...eventArticleSummaryFragment } ... on CFNews { __typename ...newsArticleSummaryFragment } ... on CFOffer { __typename ...offerArticleSummaryFragment } ... on CFStore { __typename ...storeArticleSummaryFragment } ... on SGGenericTodayItemEntry { __typename ...genericTodayItemEntryArticleSummaryFragment } } } ... on CFFeaturedEntryTodayItem { leadEntry { __typename ... on CFEvent { __typename ...eventArticleSummaryFragment } ... on CFNews { __typename ...newsArticleSummaryFragment } ... on CFOffer { __typename ...offerArticleSummaryFragment } ... on SGGenericTodayItemEntry { __typename ...genericTodayItemEntryArticleSummaryFragment } } entries { __typename ... on CFEvent { __typename ...eventArticleSummaryFragment } ... on CFNews { __typename ...newsArticleSummaryFragment } ... on CFOffer { __typename ...offerArticleSummaryFragment } ... on SGGenericTodayItemEntry { __typename ...genericTodayItemEntryArticleSummaryFragment } } } } } } } }  fragment occurrencesFragment on CFOccurrence { sys { id } startAt endAt }  fragment heroImageSetFragment on CFHeroImageSet { master { url } standard { url } square { url } masterCinemagraph { url } }  fragment orchestrationAnalyticsMetadataFragment on ContentOrchestrationAnalyticsMetadata { __typename ... on ContentOrchestrationAnalyticsMetadataStandard { displayId moduleSlug } ... on ContentOrchestrationAnalyticsMetadataPersonalised { displayId moduleSlug primaryRank secondaryRank methodUsed knownScgId } }  fragment eventArticleSummaryFragment on CFEvent { sys { id __typename } __typename title shortDescription slug level physicalAddress hosted sponsored bodyCopy occurrencesCollection(limit: 80) { items { __typename ...occurrencesFragment } } heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } highlightAttribute }  fragment newsArticleSummaryFragment on CFNews { sys { id __typename } __typename title shortDescription slug sponsored bodyCopy heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } highlightAttribute }  fragment instantDrawFragment on CFInstantDraw { callToAction faqUrl inCentrePresenceCheck sendSuccessEmail successEmailAdditionalCopy successTitle successBody }  fragment answerFragment on CFAnswer { sys { id } slug title subtitle }  fragment questionFragment on CFQuestion { sys { id } slug title subtitle answersCollection(limit: 25) { items { __typename ...answerFragment } } }  fragment competitionFragment on CFCompetition { faqUrl inCentrePresenceCheck requiresQrCodeScan successTitle successBody questionsCollection(limit: 1) { items { __typename ...questionFragment } } }  fragment partnerCouponCodeFragment on CFPartnerCouponCode { successBodyRichText { json } }  fragment instantEarnFragment on CFInstantEarn { successTitle successBody }  fragment offerArticleSummaryFragment on CFOffer { sys { id __typename } __typename title shortDescription slug startAt endAt sponsored bodyCopy heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } faq termsAndConditions flags highlightAttribute redeemablePromotion { __typename ... on CFInstantDraw { __typename ...instantDrawFragment } ... on CFCompetition { __typename ...competitionFragment } ... on CFPartnerCouponCode { __typename ...partnerCouponCodeFragment } ... on CFInstantEarn { __typename ...instantEarnFragment } } }  fragment storeArticleSummaryFragment on CFStore { sys { id __typename } __typename slug title shortDescription heroImageSet { __typename ...heroImageSetFragment } experiencesCollection(limit: 15) { items { slug title } } retailer { heroImageSet { __typename ...heroImageSetFragment } } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } }  fragment genericTodayItemEntryArticleSummaryFragment on SGGenericTodayItemEntry { title __typename heroImageSet { __typename ...heroImageSetFragment } adConfig { sponsor impressionEvents { eventName eventUrl } } clickUrl analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } }"

    // Accessor used by document(); returns the constant unchanged.
    fun queryText(): String = QUERY_TEXT
  }
}

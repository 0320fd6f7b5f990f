/*
 * Fetches one content entry by id and returns it as one of three article summaries. The id becomes
 * the where filter on cfEntryCollection, and the long document carries every fragment that the
 * selection spreads. adapter() turns the reply into Data, which holds a list of Item. Each Item
 * keeps its __typename beside three nullable fragment slots, one per summary type. rootField()
 * mirrors the same selections in compiled form, so the two must change together.
 */
package app.graphql2

import app.graphql.adapters.EntryCollectionAdapter
import app.graphql.adapters.IdFieldAdapter
import app.graphql.adapters2.EventArticleSummaryFragment
import app.graphql.adapters2.NewsArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.queries2.ContentEntryQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class EntryDetailQuery(
    val id: String,
) : Query<EntryDetailQuery.Data> {

    /**
     * cfEntryCollection is nullable, so callers have to handle its absence before reading items.
     */
    data class Data(
        val cfEntryCollection: CfEntryCollection?
    ) : Query.Data

    /**
     * The document asks for limit: 1, so items is expected to hold at most one entry; read the
     * first element and allow for none.
     */
    data class CfEntryCollection(
        val items: List<Item>
    )

    /**
     * The three fragments are on CFOffer, CFNews and CFEvent, so for one item only the fragment
     * matching its __typename can carry data, and an entry of any other type matches none of them.
     */
    data class Item(
        val __typename: String,
        val offerArticleSummaryFragment: OfferArticleSummaryFragment?,
        val newsArticleSummaryFragment: NewsArticleSummaryFragment?,
        val eventArticleSummaryFragment: EventArticleSummaryFragment?
    )

    companion object {
        /**
         * GraphQL requires every named fragment spread to have a definition in the same document
         * and every definition to be used. That is why the nested fragments are all written out
         * here: hero image, analytics metadata, question, answer, occurrence and the four
         * redeemable promotion types. Dropping one, or adding one nothing spreads, makes the
         * document invalid. The collection limits of 25 answers, 1 question and 80 occurrences cap
         * how many nested items a reply can hold.
         */
        fun document() =
            "query EntryDetail(${"$"}id: String!) { cfEntryCollection(where: { sys: { id: ${"$"}id }  } , limit: 1) { items { __typename ...offerArticleSummaryFragment ...newsArticleSummaryFragment ...eventArticleSummaryFragment } } }  fragment heroImageSetFragment on CFHeroImageSet { master { url } standard { url } square { url } masterCinemagraph { url } }  fragment orchestrationAnalyticsMetadataFragment on ContentOrchestrationAnalyticsMetadata { __typename ... on ContentOrchestrationAnalyticsMetadataStandard { displayId moduleSlug } ... on ContentOrchestrationAnalyticsMetadataPersonalised { displayId moduleSlug primaryRank secondaryRank methodUsed knownScgId } }  fragment instantDrawFragment on CFInstantDraw { callToAction faqUrl inCentrePresenceCheck sendSuccessEmail successEmailAdditionalCopy successTitle successBody }  fragment answerFragment on CFAnswer { sys { id } slug title subtitle }  fragment questionFragment on CFQuestion { sys { id } slug title subtitle answersCollection(limit: 25) { items { __typename ...answerFragment } } }  fragment competitionFragment on CFCompetition { faqUrl inCentrePresenceCheck requiresQrCodeScan successTitle successBody questionsCollection(limit: 1) { items { __typename ...questionFragment } } }  fragment partnerCouponCodeFragment on CFPartnerCouponCode { successBodyRichText { json } }  fragment instantEarnFragment on CFInstantEarn { successTitle successBody }  fragment offerArticleSummaryFragment on CFOffer { sys { id __typename } __typename title shortDescription slug startAt endAt sponsored bodyCopy heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } faq termsAndConditions flags highlightAttribute redeemablePromotion { __typename ... on CFInstantDraw { __typename ...instantDrawFragment } ... on CFCompetition { __typename ...competitionFragment } ... on CFPartnerCouponCode { __typename ...partnerCouponCodeFragment } ... on CFInstantEarn { __typename ...instantEarnFragment } } }  fragment newsArticleSummaryFragment on CFNews { sys { id __typename } __typename title shortDescription slug sponsored bodyCopy heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } highlightAttribute }  fragment occurrencesFragment on CFOccurrence { sys { id } startAt endAt }  fragment eventArticleSummaryFragment on CFEvent { sys { id __typename } __typename title shortDescription slug level physicalAddress hosted sponsored bodyCopy occurrencesCollection(limit: 80) { items { __typename ...occurrencesFragment } } heroImageSet { __typename ...heroImageSetFragment } analyticsMetadata { correlationId } orchestrationAnalyticsMetadata { __typename ...orchestrationAnalyticsMetadataFragment } highlightAttribute }"
    }

    override fun name(): String = "EntryDetail"

    override fun adapter(): Adapter<Data> = EntryCollectionAdapter.obj()

    override fun document(): String = Companion.document()

    override fun id(): String = "18d8cdb5d0513012f52f7a7538ae9cc3a58ac4c2dcd0973000bbcd9df8840de3"

    /**
     * Unlike the two mutations, the root type here comes from QueryType.type, and the selections
     * come from ContentEntryQuery.
     */
    override fun rootField() =
        CompiledField.Builder(
            name = "data",
            type = QueryType.type
        )
            .selections(ContentEntryQuery.INSTANCE.selections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the id variable through IdFieldAdapter, which receives the whole query object.
        IdFieldAdapter.toJson(writer, customScalarAdapters, this)
    }
}

package app.graphql2

import app.graphql.adapters.CollectionFieldAdapter
import app.graphql.adapters.SlugOfferInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.graphql.adapters2.OfferArticleDetail
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.CfCentreQuery
import app.graphql.types.QueryType

/**
 * Fetches one offer within the centre whose slug matches; both values are sent as the non-null
 * $slug and $offerId variables.
 */
data class OfferDetailQuery(
    val slug: String,
    val offerId: String
) : Query<OfferDetailQuery.Data> {

    override fun adapter(): Adapter<Data> {
        return CollectionFieldAdapter.obj()
    }

    /**
     * Operation id paired with queryText; regenerate it whenever the document text changes so the
     * two stay in step.
     */
    override fun id(): String {
        return "db430f7bfb707d633a48caddd6f911641ded68b8e8b0649f49408cefd125db08"
    }

    override fun document(): String {
        return queryText()
    }

    override fun name(): String {
        return "OfferDetail"
    }

    /**
     * These selections must describe the same fields that queryText requests.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", QueryType.type)
            .e(CfCentreQuery.selections)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SlugOfferInputAdapter.write(writer, customScalarAdapters, this)
    }

    data class Data(val cfCentreCollection: CfCentreCollection?) :
        Query.Data

    /**
     * The query passes limit: 1, so items holds at most one element, and entries themselves may be
     * null.
     */
    data class CfCentreCollection(val items: List<Item?>)

    data class Item(
        val title: String?,
        val timeZone: String?,
        val offer: Offer?
    )

    /**
     * Only the offerArticleDetailFragment fields are modelled; __typename is always requested next
     * to the fragment spread.
     */
    data class Offer(
        val __typename: String,
        val offerArticleDetailFragment: OfferArticleDetail,
    )

    companion object {
        fun queryText(): String {
            // \$ stops Kotlin from treating $slug as a string template. Collection limits cap what
            // comes back: at most 100 topics, 15 experiences, 200 retail categories, 100 stores, 1
            // question and 25 answers per question; anything beyond is not returned.
            // redeemablePromotion only fills fields for the four listed types.
            return "query OfferDetail(\$slug: String!, \$offerId: String!) { cfCentreCollection(where: { slug: \$slug } , limit: 1) { items { title timeZone offer(id: \$offerId) { __typename ...offerArticleDetailFragment } } } }  fragment heroImageSetFragment on CFHeroImageSet { master { url } standard { url } square { url } masterCinemagraph { url } }  fragment instantDrawFragment on CFInstantDraw { callToAction faqUrl inCentrePresenceCheck sendSuccessEmail successEmailAdditionalCopy successTitle successBody }  fragment answerFragment on CFAnswer { sys { id } slug title subtitle }  fragment questionFragment on CFQuestion { sys { id } slug title subtitle answersCollection(limit: 25) { items { __typename ...answerFragment } } }  fragment competitionFragment on CFCompetition { faqUrl inCentrePresenceCheck requiresQrCodeScan successTitle successBody questionsCollection(limit: 1) { items { __typename ...questionFragment } } }  fragment partnerCouponCodeFragment on CFPartnerCouponCode { successBodyRichText { json } }  fragment instantEarnFragment on CFInstantEarn { successTitle successBody }  fragment offerArticleDetailFragment on CFOffer { sys { id } title shortDescription startAt endAt showAt hideAt bodyCopy termsAndConditions heroImageSet { __typename ...heroImageSetFragment } slug sponsored topicsCollection(limit: 100) { items { title slug } } experiencesCollection(limit: 15) { items { title slug } } retailCategoriesCollection(limit: 200) { items { sys { id } title } } storesCollection(limit: 100) { items { centre { sys { id } slug } sys { id } title slug level physicalAddress landmarkDescription priceDescription } } analyticsMetadata { correlationId } faq flags highlightAttribute popupLocation redeemablePromotion { __typename ... on CFInstantDraw { __typename ...instantDrawFragment } ... on CFCompetition { __typename ...competitionFragment } ... on CFPartnerCouponCode { __typename ...partnerCouponCodeFragment } ... on CFInstantEarn { __typename ...instantEarnFragment } } }"
        }
    }
}

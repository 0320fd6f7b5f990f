/*
 * Describes a GraphQL query for one centre's news article, looked up by centre slug and news id,
 * as an Apollo Query. Apollo sends the id and the document text from getDocument, and writes slug
 * and newsId through NewsReferenceInputAdapter. It parses the reply with CollectionAdapter into
 * the nested Data classes below, which mirror the query's shape: a collection limited to one
 * centre, its title and time zone, and the news item carrying the article fragment.
 */
package app.graphql2

import app.graphql.adapters.CollectionAdapter
import app.graphql.adapters.NewsReferenceInputAdapter
import app.graphql.adapters2.NewsArticleDetail
import app.graphql.queries2.CentreNewsQuery
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class NewsDetailQuery(
  val slug: String,
  val newsId: String,
) : Query<NewsDetailQuery.Data> {
  override fun id(): String = "3f50847a4c96133fd3761da5b2c24befcfedd49da55348501253d429cbcf985a"
  override fun name(): String = "NewsDetail"
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NewsReferenceInputAdapter.writeValue(writer, customScalarAdapters, this)
  }
  override fun adapter(): Adapter<Data> = CollectionAdapter.obj()
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryType.type).selections(
      CentreNewsQuery.INSTANCE.selections
    ).build()
  override fun document(): String = getDocument()
  public data class Data(
    public val cfCentreCollection: CfCentreCollection?,
  ) : Query.Data
  public data class CfCentreCollection(
    public val items: List<Item?>,
  )
  public data class Item(
    public val title: String?,
    public val timeZone: String?,
    public val news: News?,
  )
  public data class News(
    public val __typename: String,
    public val newsArticleDetailFragment: NewsArticleDetail,
  )
  public companion object {
    /**
     * Each ${'$'} template yields a literal dollar sign, producing the GraphQL variables $slug and
     * $newsId inside the Kotlin string.
     */
    public fun getDocument(): String = "query NewsDetail(${'$'}slug: String!, ${'$'}newsId: String!) { cfCentreCollection(where: { slug: ${'$'}slug } , limit: 1) { items { title timeZone news(id: ${'$'}newsId) { __typename ...newsArticleDetailFragment } } } }  fragment heroImageSetFragment on CFHeroImageSet { master { url } standard { url } square { url } masterCinemagraph { url } }  fragment newsArticleDetailFragment on CFNews { sys { id } title shortDescription slug sponsored bodyCopy heroImageSet { __typename ...heroImageSetFragment } topicsCollection(limit: 100) { items { title slug } } experiencesCollection(limit: 15) { items { title slug } } retailCategoriesCollection(limit: 200) { items { sys { id } title } } storesCollection(limit: 100) { items { centre { sys { id } slug } sys { id } title slug level physicalAddress landmarkDescription priceDescription } } analyticsMetadata { correlationId } highlightAttribute }"
  }
}

/*
 * Loads news, offer and event details and the featured list for a centre identified by slug, using
 * Apollo GraphQL, and exposes each as an RxJava Observable. Each fetch builds a query and sets
 * NetworkFirst, so the network is tried before the normalized cache. It then passes the call to
 * queryObservable with a mapper that turns the response into a model. The three detail mappers
 * share one shape: they take the first collection item and build the model only when its detail
 * fragment is present. Detail queries use the anonymous client, and the featured query uses the
 * authenticated one.
 */
package velronor

import app.graphql2.EventDetailQuery
import app.graphql2.NewsDetailQuery
import app.graphql2.OfferDetailQuery
import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.velronor.model.FeaturedCollection
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.Event
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.News
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail.Offer
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable

class VelroNorRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading
) : VelroNorRepository {

  /**
   * Returns null when the data, the collection, its first item or the news fragment is missing.
   * The item title and the slug are carried into News.
   */
  private fun toNews(slug: String, response: ApolloResponse<*>): News? {
    // Null data passes the nullable cast, but data of another type throws ClassCastException.
    val data = response.data as NewsDetailQuery.Data?

    return data?.cfCentreCollection?.items?.firstOrNull()?.let { item ->
      item.news?.newsArticleDetailFragment?.let { detail -> News(item.title, detail, slug) }
    }
  }

  /**
   * The x-redis-cache no-cache header is sent only with the detail queries, not with the featured
   * query.
   */
  override fun fetchNews(newsId: String, slug: String): Observable<News> =
      apolloService
          .anonymousV2Client
          .query(NewsDetailQuery(slug, newsId))
          .addHttpHeader("x-redis-cache", "no-cache")
          .fetchPolicy(FetchPolicy.NetworkFirst)
          .let { cachedApolloResponse ->
            apolloRequester.queryObservable(cachedApolloResponse) { response ->
              toNews(slug, response)
            }
          }

  /**
   * Same mapping as toNews, reading the offer fragment instead.
   */
  private fun toOffer(
      slug: String,
      response: ApolloResponse<*>,
  ): Offer? {
    val data = response.data as OfferDetailQuery.Data?
    return data?.cfCentreCollection?.items?.firstOrNull()?.let { item ->
      item.offer?.offerArticleDetailFragment?.let { detail -> Offer(item.title, detail, slug) }
    }
  }

  /**
   * Mirrors fetchNews with OfferDetailQuery, which takes the slug first and the id second.
   */
  override fun fetchOffer(
      offerId: String,
      slug: String,
  ): Observable<Offer> =
      apolloService
          .anonymousV2Client
          .query(OfferDetailQuery(slug, offerId))
          .addHttpHeader("x-redis-cache", "no-cache")
          .fetchPolicy(FetchPolicy.NetworkFirst)
          .let { cachedApolloResponse ->
            apolloRequester.queryObservable(cachedApolloResponse) { response ->
              toOffer(slug, response)
            }
          }

  /**
   * Same mapping as toNews, reading the event fragment instead.
   */
  private fun toEvent(slug: String, response: ApolloResponse<*>): Event? {
    val data = response.data as EventDetailQuery.Data?

    return data?.cfCentreCollection?.items?.firstOrNull()?.let { item ->
      item.event?.eventArticleDetailFragment?.let { detail -> Event(item.title, detail, slug) }
    }
  }

  override fun fetchEvent(eventId: String, slug: String): Observable<Event> =
      apolloService
          .anonymousV2Client
          .query(EventDetailQuery(slug, eventId))
          .addHttpHeader("x-redis-cache", "no-cache")
          .fetchPolicy(FetchPolicy.NetworkFirst)
          .let { cachedApolloResponse ->
            apolloRequester.queryObservable(cachedApolloResponse) { response ->
              toEvent(slug, response)
            }
          }

  /**
   * The result mixes FeaturedCollection values with VelroNorItem.parse results, hence
   * List<Any>.
   */
  private fun toFeaturedItems(response: ApolloResponse<*>): List<Any> {
    // A missing link anywhere down to the today items gives an empty list rather than null.
    val data = response.data as TodayQuery.Data?
    val todayItemCollection =
        data?.cfCenterCollection?.items?.firstOrNull()?.todayItemCollection?.items ?: return emptyList()
    // Null entries and entries of neither type are dropped. When both fields are set, the featured
    // form wins because it is checked first.
    return todayItemCollection.mapNotNull {
      when {
        it?.onCFFeaturedEntryTodayItem != null -> FeaturedCollection(it.onCFFeaturedEntryTodayItem)
        // The result of VelroNorItem.parse is kept unless it is null.
        it?.onCFEntryTodayItem != null-> VelroNorItem.parse(it.onCFEntryTodayItem.entry)
        else -> null
      }
    }
  }

  /**
   * The token goes into a string template, so a null token is sent as the text null.
   */
  override fun fetchFeaturedItems(slug: String, token: String?): Observable<List<Any>> {
    return apolloService
        .authenticatedV2Client
        .query(TodayQuery(slug, "$token"))
        .fetchPolicy(FetchPolicy.NetworkFirst)
        .let { cachedApolloResponse ->
          apolloRequester.queryObservable(cachedApolloResponse) { response ->
            toFeaturedItems(response)
          }
        }
  }
}

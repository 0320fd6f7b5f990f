/*
 * Fetches the feature-flag list over GraphQL with the anonymous client and delivers it as one
 * FeatureList.
 */
package app.data

import app.featureflags.model.FeatureList
import app.graphql2.FeaturesQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.featuremanagement.remote.data.model.toFeature
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Single

class RemoteFeatureRepository(
      private val apolloService: ApolloService,
      private val apolloRequester: ApolloThreading
) : SingleLoader {

  /**
   * NetworkOnly skips the normalized cache, so each load goes to the server; singleOrError fails
   * unless the stream emits exactly one item.
   */
  override fun load(): Single<FeatureList> = apolloRequester.queryObservable(
        apolloService.anonymousV2Client
              .query(FeaturesQuery())
              .fetchPolicy(FetchPolicy.NetworkOnly),
        mapper = { response ->
            response.data?.features
                ?.filterNotNull()
                ?.map { it.toFeature() }
                ?.let { FeatureList(it) }
        }).singleOrError()
}

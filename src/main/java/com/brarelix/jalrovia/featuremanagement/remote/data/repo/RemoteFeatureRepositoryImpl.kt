/*
 * Fetches feature switches over GraphQL with a network-only fetch policy, so the normalized cache
 * is not used. It hands the built query and a mapping lambda to requestSingle, and the mapped
 * result comes back through singleOrError.
 */
package com.brarelix.jalrovia.featuremanagement.remote.data.repo

import apollo.ApolloRequester
import apollo.ApolloService
import apollo.requestSingle
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.featuremanagement.remote.data.model.SwitchMapper
import graphql.SwitchesQuery
import io.reactivex.rxjava3.core.Single
import repository.RemoteFeatureRepository
import switches.FeatureSwitches

class RemoteFeatureRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : RemoteFeatureRepository {

    /**
     * Missing data or a missing list gives null, while an empty list gives an empty
     * FeatureSwitches.
     */
    override fun loadSwitches(): Single<FeatureSwitches?> {
        return apolloRequester.requestSingle(
            apolloService
                .client()
                .query(SwitchesQuery())
                .fetchPolicy(FetchPolicy.NetworkOnly)
        ) { response ->
            response.data?.featureSwitches?.mapNotNull {
                // Null entries are skipped before mapping.
                it?.let { featureSwitch -> SwitchMapper.toFeatureSwitch(featureSwitch) }
            }?.let {
                FeatureSwitches(it)
            }
        }.singleOrError()
    }
}

/*
 * Converts a GraphQL feature result into a WebViewClientSetup. Null variants and null rules are
 * dropped. Each rule's condition map goes through Condition.fromMap. For "Object" features, the
 * default result is tried as a carousel config first and then as an ad-tracking config, and the
 * matched type name replaces the declared one.
 */
package com.brarelix.jalrovia.featuremanagement.remote.data.model

import app.featureconfig.AdTracking
import app.featureconfig.FeatureCarousel
import app.graphql2.FeaturesQuery
import featureflags.WebViewClientSetup
import app.graphql2.Rule
import featureflags.Variant

private fun List<FeaturesQuery.Result2?>.toVariantList() : List<Variant> = this
    .mapNotNull { it?.let { Variant(
        cohortName = it.cohortName,
        distribution = it.distribution,
        result = it.result
    ) } }

private fun FeaturesQuery.Feature2.toRuleList() = this.rules
    .mapNotNull { it?.let { Rule(
        condition = Condition.fromMap(it.condition as Map<String, Any>),
        results = it.results.toVariantList()
    ) } }

fun FeaturesQuery.Feature2.toFeature(): WebViewClientSetup {
    val (type, defaultValue) = when {
        type.equals("Object", ignoreCase = true) -> {
            val featureCarousel = FeatureCarousel.fromMap(defaultResult)
            val adTracking = AdTracking.fromMap(defaultResult)
            // The first successful parse wins, so a default that parses as both becomes
            // "FeatureCarousel".
            when {
                featureCarousel != null -> "FeatureCarousel" to featureCarousel
                adTracking != null -> "AdTrackingConfig" to adTracking
                else -> type to defaultResult
            }
        }
        else -> type to defaultResult
    }
    return WebViewClientSetup(
        type = type,
        key = featureSlug,
        defaultValue = defaultValue,
        rules = toRuleList()
    )
}

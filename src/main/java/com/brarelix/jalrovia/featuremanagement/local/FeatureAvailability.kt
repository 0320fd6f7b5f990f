/*
 * Checks whether a feature's distribution level is at or above the app's level; with the default,
 * only release-level features qualify.
 */
package com.brarelix.jalrovia.featuremanagement.local

fun Feature.isAvailableAt(applicationDistributionLevel: FeatureDistribution = FeatureDistribution.fromRawValue("release")): Boolean {
    val featureDistributionLevel = FeatureDistribution.fromRawValue(distribution)
    // Compares by declaration order, so "beta" gives BETA, which is below RELEASE, and the result
    // is false.
    return featureDistributionLevel >= applicationDistributionLevel
}

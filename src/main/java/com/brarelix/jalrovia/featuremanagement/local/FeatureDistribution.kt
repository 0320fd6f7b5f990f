/*
 * Turns raw distribution strings into ordered levels that availability checks compare with >=.
 */
package com.brarelix.jalrovia.featuremanagement.local

enum class FeatureDistribution(
    val rawValue: String
) {
    /**
     * Declaration order is the comparison order: DEV < BETA < RC < RELEASE.
     */
    DEV("debug"),
    BETA("beta"),
    RC("release"),
    RELEASE("release");
    companion object {
        // RC and unknown raw values are treated as RELEASE
        internal fun fromRawValue(rawValue: String): FeatureDistribution {
            val distribution = values().firstOrNull { it.rawValue == rawValue }
            // RC has the same raw value as RELEASE, and firstOrNull hits RC first, so "release"
            // comes out as RELEASE here.
            return if (distribution in listOf(RELEASE, RC)) RELEASE else distribution ?: RELEASE
        }
    }
}

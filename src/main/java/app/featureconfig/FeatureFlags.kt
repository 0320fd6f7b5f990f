package app.featureconfig

import com.brarelix.jalrovia.featuremanagement.local.Feature

/**
 * Counts as enabled only when the resolved value equals true; null means disabled.
 */
fun FeatureManager.isEnabled(feature: Feature) =
        resolve(Boolean::class.java, feature).value == true

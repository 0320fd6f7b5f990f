/*
 * Parses carousel timing settings from a config map, accepting Double or Int values and returning
 * null unless all three are present.
 */
package app.featureconfig

data class FeatureCarousel(
        val autoScrollResumeDelay : Double,
        val transitionPeriod: Double,
        val transitionDuration: Double) {

    companion object {
        fun fromMap(o: Any?): FeatureCarousel? {
            // Any input that is not a LinkedHashMap, including null, returns null.
            val map = o as? LinkedHashMap<String, Any?> ?: return null
            val inFocusDuration = map["inFocusDuration"] as? Double ?: (map["inFocusDuration"] as? Int)?.toDouble()
            val transitionAnimationDuration = map["transitionAnimationDuration"] as? Double ?: (map["transitionAnimationDuration"] as? Int)?.toDouble()
            val autoScrollResumeDelay = map["autoScrollResumeDelay"] as? Double ?: (map["autoScrollResumeDelay"] as? Int)?.toDouble()
            return if (autoScrollResumeDelay != null && inFocusDuration != null &&transitionAnimationDuration != null) {
                // The map key inFocusDuration fills transitionPeriod and
                // transitionAnimationDuration fills transitionDuration, so the config keys and the
                // property names differ.
                FeatureCarousel(autoScrollResumeDelay, inFocusDuration, transitionAnimationDuration)
            } else null
        }
    }
}

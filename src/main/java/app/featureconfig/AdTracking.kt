/*
 * Builds an immutable set of four impression-tracking thresholds from a loosely typed map, such as
 * parsed config, and returns null rather than a partial object when any value is missing.
 */
package app.featureconfig

data class AdTracking(
        val trueImpressionDuration: Double,
        val trueImpressionPercentage: Double,
        val iabImpressionDuration: Double,
        val iabImpressionPercentage: Double) {

    companion object {
        fun fromMap(o: Any?): AdTracking? {
            // Only a LinkedHashMap is accepted; any other input, including null, yields null.
            val map = o as? LinkedHashMap<String, Any?> ?: return null
            // Each value may arrive as Double or Int; an Int like 2 becomes 2.0, while a Long, a
            // String or an absent key gives null.
            val trueImpressionDuration = map["trueImpressionDuration"] as? Double
                    ?: (map["trueImpressionDuration"] as? Int)?.toDouble()
            val trueImpressionPercentage = map["trueImpressionPercentage"] as? Double
                    ?: (map["trueImpressionPercentage"] as? Int)?.toDouble()
            val iabImpressionDuration = map["iabImpressionDuration"] as? Double
                    ?: (map["iabImpressionDuration"] as? Int)?.toDouble()
            val iabImpressionPercentage = map["iabImpressionPercentage"] as? Double
                    ?: (map["iabImpressionPercentage"] as? Int)?.toDouble()

            // All four values are required for a result.
            return if (trueImpressionDuration != null &&
                    trueImpressionPercentage != null &&
                    iabImpressionDuration != null &&
                    iabImpressionPercentage != null)
                AdTracking(
                    trueImpressionDuration,
                    trueImpressionPercentage,
                    iabImpressionDuration,
                    iabImpressionPercentage) else null
        }
    }
}

package featureflags

/** One result of a remote feature rule: the share of users ([distribution]) that gets [result]. */
data class Variant(val cohortName: String?, val distribution: Double, val result: Any?)

package rules

/**
 * The rule includes both the matching condition and the resulting values.
 */
data class Rule(val condition: Condition, val results: List<Any?>)

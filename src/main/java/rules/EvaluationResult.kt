package rules

/**
 * The result of a feature evaluation.
 *
 * @param cohortName the name of the cohort, if any
 * @param value the result of the feature evaluation.
 */
data class EvaluationResult(val cohortName: String? = null, val value: Any?)

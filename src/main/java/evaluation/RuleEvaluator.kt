package evaluation

import app.featureflags.store.DomainMapper
import com.brarelix.jalrovia.featuremanagement.remote.business.extension.evaluate
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import featureflags.Variant
import kotlin.random.Random
import rules.Condition
import rules.EvaluationResult
import rules.Rule
import semver.SemanticVersion

/**
 * Evaluates a remote feature's rules against the user's values: the first rule whose condition
 * holds gives the result, picked among its variants by the user's cohort seed; with no rule
 * holding, the default stands.
 */
object RuleEvaluator {

    fun evaluate(
        rules: List<Rule>,
        default: EvaluationResult,
        values: Map<Property, Any>,
        cohortSeed: Long,
        classOfT: Class<*>,
    ): EvaluationResult {
        val rule = rules.firstOrNull { holds(it.condition, values) } ?: return default
        val variant = pickVariant(rule.results.filterIsInstance<Variant>(), cohortSeed) ?: return default
        return EvaluationResult(variant.cohortName, DomainMapper.mapToType(variant.result, classOfT))
    }

    private fun holds(condition: Condition, values: Map<Property, Any>): Boolean = when (condition) {
        is Condition.True -> condition.op == Operator.TRUE
        is Condition.And -> condition.conditions.all { holds(it, values) }
        is Condition.Or -> condition.conditions.any { holds(it, values) }
        is Condition.Not -> !holds(condition.condition, values)
        is Condition.ParameterCondition ->
            condition.op.evaluate(conditionValue(condition), values[condition.parameter]) == true
    }

    /** Version conditions compare as semantic versions, the others as given. */
    private fun conditionValue(condition: Condition.ParameterCondition): Any? {
        val value = condition.value
        val isVersion = condition.parameter == Property.APP_VERSION || condition.parameter == Property.PLATFORM_VERSION
        return if (isVersion && value is String) SemanticVersion.parse(value) ?: value else value
    }

    /**
     * The seed places the user at one point of the variants' summed distribution, so the same seed
     * always lands in the same cohort.
     */
    private fun pickVariant(variants: List<Variant>, cohortSeed: Long): Variant? {
        val total = variants.sumOf { it.distribution }
        if (variants.isEmpty() || total <= 0.0) return variants.firstOrNull()
        var point = Random(cohortSeed).nextDouble() * total
        for (variant in variants) {
            point -= variant.distribution
            if (point < 0) return variant
        }
        return variants.last()
    }
}

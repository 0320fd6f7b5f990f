/*
 * Converts a loaded feature list into a map from feature key to Feature, turning each feature's
 * rules into Rule values whose conditions are built from the loaded condition tree. switchMapper
 * hands the conversion back as a function to apply later.
 */
package rules

import app.featureflags.model.FeatureList
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import featureflags.Expression
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Condition as LoadedCondition

/** Turns the loaded remote features into the switches the evaluator reads, keyed by feature key. */
object SwitchRules {

    /**
     * associate keeps the last feature when two share a key.
     */
    fun switchMapper(): (FeatureList) -> Map<String, Feature> = { list ->
        list.features.associate { feature ->
            feature.key to Feature(
                type = feature.type,
                defaultResult = feature.defaultValue,
                rules = feature.rules.map { Rule(it.condition.toCondition(), it.results) },
            )
        }
    }

    private fun LoadedCondition.toCondition(): Condition {
        // A condition with no expressions list gets an empty one, so And and Or then hold no
        // operands.
        val operands = expressions.orEmpty()
        return when (op) {
            Operator.TRUE -> Condition.True(op)
            Operator.And -> Condition.And(operands.map { it.toCondition() })
            Operator.Or -> Condition.Or(operands.map { it.toCondition() })
            // Not reads only its first operand, and first() throws when there is none.
            Operator.Not -> Condition.Not(operands.first().toCondition())
            else -> Condition.ParameterCondition(parameter ?: com.brarelix.jalrovia.featuremanagement.remote.data.model.Property.UNKNOWN, op, value)
        }
    }

    private fun Expression.toCondition(): Condition = Condition.ParameterCondition(parameter, op, value)
}

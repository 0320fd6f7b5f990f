/*
 * Converts a remote feature response into Feature objects keyed by remote key, turning each
 * condition's expression into a FeatureRule. toRule reads the operator, parameter, value and
 * sub-expressions, and buildRule picks the rule by operator; sub-expressions of And, Or and Not
 * always become leaves, so rules nest only one level deep.
 */
package com.brarelix.jalrovia.featuremanagement.remote.business.model

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import feature.Feature
import feature.FeatureCondition
import remotefeature.RemoteExpression
import remotefeature.RemoteFeatureCondition
import remotefeature.RemoteFeatureResponse

object RemoteFeatureMapper {

    /** Converts a remote feature response into features keyed by their remote key. */
    val remoteFeatureResponseToFeatureMap: (RemoteFeatureResponse) -> Map<Any, Feature> = { response ->
        response.features.associate { it.key to Feature(it.defaultValue, it.type, it.conditions.mapFeatures()) }
    }

    /**
     * For example, And with two expressions gives an And of two leaves; any operator other than
     * And, Or, Not and TRUE becomes a leaf comparing param to value.
     */
    private fun buildRule(
        op: Operator,
        param: Property,
        value: Any?,
        expressions: List<RemoteExpression>,
    ): FeatureRule = when (op) {
        Operator.And -> FeatureRule.And(expressions.toLeafRules())
        Operator.Or -> FeatureRule.Or(expressions.toLeafRules())
        Operator.Not -> expressions.toNotRule()
        Operator.TRUE -> FeatureRule.AlwaysTrue(op)
        else -> FeatureRule.Leaf(property = param, operator = op, value = value)
    }

    private fun List<RemoteExpression>.toLeafRules(): List<FeatureRule> = map { exp ->
        FeatureRule.Leaf(property = exp.property, operator = exp.operator, value = exp.value)
    }

    private fun RemoteFeatureCondition.toRule(): FeatureRule {
        val expr = this.condition
        val op = expr.op
        // These defaults let leaf operators omit the parameter and the sub-expressions.
        val param = expr.parameter ?: Property.UNKNOWN
        val value = expr.value
        val expressions = expr.expressions ?: emptyList()
        return buildRule(op, param, value, expressions)
    }

    private fun List<RemoteFeatureCondition>.mapFeatures(): List<FeatureCondition> = map {
        FeatureCondition(it.toRule(), it.value)
    }

    /** Maps a `Not` rule from the first operand of the list. */
    private fun List<RemoteExpression>.toNotRule(): FeatureRule.Not {
        // A Not with no sub-expressions makes get(0) throw IndexOutOfBoundsException; operands
        // after the first are ignored.
        val operand = get(0)
        return FeatureRule.Not(
            operand = FeatureRule.Leaf(
                property = operand.property,
                operator = operand.operator,
                value = operand.value,
            ))
    }
}

/*
 * Decides whether a given value satisfies an operator against a condition value, returning true,
 * false or null. The public evaluate extension picks a typed path from the runtime type of the
 * condition. Each private evaluate factory maps the operator to a comparison lambda for that type.
 * A null result marks an operator the type has no comparison for, or a given whose type does not
 * fit.
 */
package com.brarelix.jalrovia.featuremanagement.remote.business.extension

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.Contains
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.EqualTo
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.GreaterThan
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.GreaterThanOrEqualTo
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.IsOneOf
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.LessThan
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.LessThanOrEqualTo
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator.NotEqualTo
import semver.SemanticVersion

/**
 * Any other condition type, such as Int, yields null whatever the operator.
 */
fun Operator.evaluate(condition: Any?, given: Any?): Boolean? =
    when (condition) {
        is SemanticVersion -> compareSemVars(this, condition, given)
        is Double -> compareDoubles(this, condition, given)
        is List<*> -> evaluateList(this)(condition, given)
        is String -> evaluateStrings(this)(condition, given)
        null, is String -> evaluateNull(this)(condition as? String, given)
        else -> null
    }

/**
 * A given that is not a Double, such as an Int or a numeric String, gives null.
 */
private fun compareDoubles(operator: Operator, condition: Any?, given: Any?): Boolean? =
    (given as? Double)?.let { evaluateDouble(operator)(condition as Double, it) }

/**
 * The given must be a String for SemanticVersion.parse; a non-String given gives null.
 */
private fun compareSemVars(operator: Operator, condition: SemanticVersion, given: Any?): Boolean? =
    (given as? String)?.let(::parseSemVar)?.let {
        evaluateSemVar(operator)(condition, it)
    }

private fun parseSemVar(it: String) = SemanticVersion.parse(it)

private fun evaluateDouble(operator: Operator): (Double, Double) -> Boolean?  =
    when (operator) {
        EqualTo -> { condition, given -> condition == given }
        NotEqualTo -> { condition, given -> condition != given }
        // The condition is the left operand: condition 5.0 and given 3.0 make GreaterThan true.
        GreaterThan -> { condition, given -> condition > given }
        GreaterThanOrEqualTo -> { condition, given -> condition >= given }
        LessThan -> { condition, given -> condition < given }
        LessThanOrEqualTo -> { condition, given -> condition <= given }
        else -> { _, _ -> null }
    }

private fun evaluateList(operator: Operator): (List<*>, Any?) -> Boolean? =
    when (operator) {
        // The first argument is the condition list, so the given must equal one of its elements
        // exactly.
        Contains -> { given, value -> given.contains(value) }
        else -> { _, _ -> null }
    }

private fun evaluateNull(operator: Operator): (String?, Any?) -> Boolean? =
    when (operator) {
        // The first argument is always null here, so EqualTo holds only for a null given.
        EqualTo -> { given: String?, condition: Any? -> given == condition }
        NotEqualTo -> { given: String?, condition: Any? -> given != condition }
        else -> { _, _ -> null }
    }

private fun evaluateSemVar(operator: Operator):
        (SemanticVersion, SemanticVersion) -> Boolean? =
    when (operator) {
        // EqualTo and NotEqualTo go through compareTo, and the condition is the left operand:
        // condition 2.0.0 and given "1.5.0" make GreaterThan true.
        EqualTo -> { given, value -> given.compareTo(value) == 0 }
        NotEqualTo -> { given, value -> given.compareTo(value) != 0 }
        GreaterThan -> { given, value -> given > value }
        GreaterThanOrEqualTo -> { given, value -> given >= value }
        LessThan -> { given, value -> given < value }
        LessThanOrEqualTo -> { given, value -> given <= value }
        else -> { _, _ -> null }
    }

private fun evaluateStrings(operator: Operator): (String, Any?) -> Boolean? =
    when (operator) {
        // A non-String given never equals the condition string, so EqualTo yields false.
        EqualTo -> { given, value -> given == value }
        NotEqualTo -> { given, value -> given != value }
        // Case-insensitive: condition "Jalrovia" contains given "FIELD", so this is true. A
        // non-String given yields false rather than null.
        Contains ->
            { given, value ->
                (value as? String)?.let { given.contains(it, true) } ?: false
            }

        // The condition string must be an element of a List given: "beta" with listOf("alpha",
        // "beta") is true.
        IsOneOf ->
            { given, value -> (value as? List<*>)?.contains(given) ?: false }
        else -> { _, _ -> null }
    }

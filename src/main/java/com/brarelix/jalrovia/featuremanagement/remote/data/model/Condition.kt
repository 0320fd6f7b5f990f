/*
 * Builds a Condition from an untyped map. The operator and property strings are resolved to enums.
 * A nested "expressions" list is parsed by calling fromMap again on each element, and each result
 * becomes an Expression.
 */
package com.brarelix.jalrovia.featuremanagement.remote.data.model

import featureflags.Expression

data class Condition(
    val expressions: List<Expression>?,
    val op: Operator,
    val parameter: Property?,
    val value: Any?
) {
    companion object {
        fun fromMap(map: Map<String, Any?>): Condition {
            // missing keys read as null
            val conditional = map.withDefault { null }
            return Condition(
                expressions = readExpressions(conditional).toConditions(),
                op = Operator.fromValue(readOp(conditional)),
                parameter = Property.fromValue(readParameter(conditional) ?: ""),
                value = readValue(conditional)
            )
        }

        /**
         * A missing or non-String "op" makes this cast throw. An unrecognised string throws later,
         * in Operator.fromValue.
         */
        private fun readOp(map: Map<String, Any?>) = map["op"] as String

        private fun readParameter(map: Map<String, Any?>) = map["parameter"] as String?

        private fun readValue(map: Map<String, Any?>) = map["value"]

        private fun readExpressions(map: Map<String, Any?>) = map["expressions"]

        /**
         * Anything that is not a list gives null. Each nested map supplies only its op, parameter
         * and value to its Expression.
         */
        private fun Any?.toConditions(): List<Expression>? {
            return (this as? List<Map<String, Any>>)?.map { it.let {
                with(fromMap(it)) { Expression(op, parameter ?: Property.UNKNOWN, value) }
            } }
        }
    }
}

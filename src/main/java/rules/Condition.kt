package rules

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property

/**
 * The condition for a rule.
 */
sealed class Condition {

    /**
     * Condition decided by the operator alone.
     */
    data class True(val op: Operator) : Condition()

    /**
     * True if all conditions are true.
     */
    data class And(val conditions: List<Condition>) : Condition()

    /**
     * True if at least one condition is true.
     */
    data class Or(val conditions: List<Condition>) : Condition()

    /**
     * True if the inner condition is false.
     */
    data class Not(val condition: Condition) : Condition()

    /**
     * True if an operation on the parameter with the specified value is true.
     */
    data class ParameterCondition(val parameter: Property, val op: Operator, val value: Any?) : Condition()
}

package featureflags

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property

/** One operand of an and/or/not condition of a remote feature rule. */
data class Expression(val op: Operator, val parameter: Property, val value: Any?)

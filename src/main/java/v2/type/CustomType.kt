/*
 * Declares custom scalar types for Apollo's ScalarType, where each constant gives a schema type
 * name and the Kotlin class that names its values.
 */
package v2.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  CFDATETIME {
    override fun typeName(): String = "CFDateTime"
    // With kotlin.Any, values of this scalar have no specific Kotlin type; the same holds for
    // every constant except ID.
    override fun className(): String = "kotlin.Any"
  },

  DATE {
    override fun typeName(): String = "Date"
    override fun className(): String = "kotlin.Any"
  },

  DATETIME {
    override fun typeName(): String = "DateTime"
    override fun className(): String = "kotlin.Any"
  },

  DECIMAL {
    override fun typeName(): String = "Decimal"
    override fun className(): String = "kotlin.Any"
  },

  FEATUREMANAGEMENTCONDITION {
    override fun typeName(): String = "FeatureManagementCondition"
    override fun className(): String = "kotlin.Any"
  },

  FEATUREMANAGEMENTRESULT {
    override fun typeName(): String = "FeatureManagementResult"
    override fun className(): String = "kotlin.Any"
  },

  ID {
    override fun typeName(): String = "ID"
    // ID is the only constant mapped to a concrete class, kotlin.String.
    override fun className(): String = "kotlin.String"
  };

}

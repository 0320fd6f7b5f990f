/*
 * Describes the GraphQL scalar "Float" and maps it onto kotlin.Double.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class FloatType {
    companion object {
        val type = CustomScalarType("Float", "kotlin.Double")
    }
}

/*
 * Describes the GraphQL scalar "Boolean" and maps it onto kotlin.Boolean.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class BooleanType {
    companion object {
        val type = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}

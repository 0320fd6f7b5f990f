/*
 * Describes the GraphQL scalar "Int" and maps it onto kotlin.Int.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class IntType {
    companion object {
        val type = CustomScalarType("Int", "kotlin.Int")
    }
}

/*
 * Maps the GraphQL scalar "CFJSON" to kotlin.Any, so its values stay untyped.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

abstract class CFJSONType {
    companion object {
        val type = CustomScalarType("CFJSON", "kotlin.Any")
    }
}

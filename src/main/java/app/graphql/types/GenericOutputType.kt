/*
 * Holds schema metadata for the GraphQL object "GenericOutput", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class GenericOutputType {
    companion object {
        val type = ObjectType.Builder("GenericOutput").build()
    }
}

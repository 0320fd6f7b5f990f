/*
 * Exposes the Apollo object-type descriptor for the "Query" type, declaring no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {
    companion object {
        val type = ObjectType.Builder("Query").build()
    }
}

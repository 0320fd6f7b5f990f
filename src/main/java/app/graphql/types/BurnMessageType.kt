/*
 * Exposes an Apollo object-type descriptor for the GraphQL typename "BurnMessage".
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class BurnMessageType {
    companion object {
        val type = ObjectType.Builder("BurnMessage").build()
    }
}

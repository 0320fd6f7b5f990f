/*
 * Holds schema metadata for the GraphQL object "DigitalGiftCards", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class DigitalGiftCardsType {
    companion object {
        val type = ObjectType.Builder("DigitalGiftCards").build()
    }
}

/*
 * Holds schema metadata for the GraphQL object "DigitalGiftCard", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class DigitalGiftCardType {
    companion object {
        val type = ObjectType.Builder("DigitalGiftCard").build()
    }
}

/*
 * Holds schema metadata for the GraphQL object "DigitalGiftCardPIN", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class DigitalGiftCardPINType {
    companion object {
        val type = ObjectType.Builder("DigitalGiftCardPIN").build()
    }
}

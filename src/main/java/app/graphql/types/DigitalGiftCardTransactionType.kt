/*
 * Holds schema metadata for the GraphQL object "DigitalGiftCardTransaction", which declares no
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class DigitalGiftCardTransactionType {
    companion object {
        val type = ObjectType.Builder("DigitalGiftCardTransaction").build()
    }
}

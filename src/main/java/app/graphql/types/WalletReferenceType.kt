/*
 * Holds schema metadata for the GraphQL object "WalletReference", which declares no interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class WalletReferenceType {
    companion object {
        val type = ObjectType.Builder("WalletReference").build()
    }
}

/*
 * Describes "CFCardLinkedOffer" as an object type that lists CFEntryType's descriptor as its
 * interface.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCardLinkedOfferType {
    companion object {
        val type = ObjectType.Builder("CFCardLinkedOffer").interfaces(listOf(CFEntryType.type)).build()
    }
}

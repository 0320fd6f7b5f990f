/*
 * Describes "CFCallToAction" as an object type that lists CFEntryType's descriptor among its
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCallToActionType {
    companion object {
        val type = ObjectType.Builder("CFCallToAction").interfaces(listOf(CFEntryType.type)).build()
    }
}

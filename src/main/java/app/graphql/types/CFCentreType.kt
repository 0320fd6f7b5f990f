/*
 * Describes the "CFCentre" object type, declared as implementing CFEntryType's interface
 * descriptor.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCentreType {
    companion object {
        val type = ObjectType.Builder("CFCentre").interfaces(listOf(CFEntryType.type)).build()
    }
}

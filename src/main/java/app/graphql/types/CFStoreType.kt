/*
 * Describes the "CFStore" object type, declared as implementing CFEntryType's interface
 * descriptor.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFStoreType {
    companion object {
        val type = ObjectType.Builder("CFStore").interfaces(listOf(CFEntryType.type)).build()
    }
}

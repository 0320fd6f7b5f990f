/*
 * Describes the "CFAnswer" object type, declared as implementing CFEntryType's interface
 * descriptor.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFAnswerType {
    companion object {
        val type = ObjectType.Builder("CFAnswer").interfaces(listOf(CFEntryType.type)).build()
    }
}

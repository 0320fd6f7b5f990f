/*
 * Describes the "CFTopic" object type, declared as implementing CFEntryType's interface
 * descriptor.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFTopicType {
    companion object {
        val type = ObjectType.Builder("CFTopic").interfaces(listOf(CFEntryType.type)).build()
    }
}

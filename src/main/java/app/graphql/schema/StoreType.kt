/*
 * Declares the Store schema object type, which implements the Entry interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class StoreType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Store").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

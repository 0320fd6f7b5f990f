/*
 * Declares the Centre schema object type, which implements the Entry interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class CentreType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Centre").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

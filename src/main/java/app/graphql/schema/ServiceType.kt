/*
 * Declares the Service schema object type, which implements the Entry interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class ServiceType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Service").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

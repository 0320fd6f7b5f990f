/*
 * Declares Entry as a schema interface type that many object types list.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.InterfaceType

abstract class EntryType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Entry").build()
  }
}

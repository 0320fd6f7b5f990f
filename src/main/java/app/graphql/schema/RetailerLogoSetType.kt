/*
 * Declares the RetailerLogoSet schema object type and builds it as an implementer of the Entry
 * interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class RetailerLogoSetType {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailerLogoSet").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

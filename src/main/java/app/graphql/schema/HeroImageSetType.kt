/*
 * Declares the HeroImageSet schema object type and builds it as an implementer of the Entry
 * interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class HeroImageSetType {
  companion object {
    val type: ObjectType = ObjectType.Builder("HeroImageSet").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

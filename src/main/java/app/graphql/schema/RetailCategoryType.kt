/*
 * Declares the RetailCategory schema object type and builds it as an implementer of the Entry
 * interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class RetailCategoryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailCategory").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

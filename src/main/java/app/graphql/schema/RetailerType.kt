/*
 * Declares the Retailer schema object type, which implements the Entry interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class RetailerType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Retailer").interfaces(
        listOf(
            EntryType.type,
        ),
    ).build()
  }
}

/*
 * Declares the EntrySys schema object type, which implements the Sys interface.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class EntrySysType {
  companion object {
    val type: ObjectType = ObjectType.Builder("EntrySys").interfaces(
        listOf(
            SysType.type,
        ),
    ).build()
  }
}

package app.graphql.schema

import com.apollographql.apollo3.api.InterfaceType

/**
 * Declares Sys as a schema interface type, which EntrySys implements.
 */
abstract class SysType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Sys").build()
  }
}

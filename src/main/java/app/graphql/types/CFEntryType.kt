/*
 * Declares the CFEntry interface type, which CFCompetition and CFEvent list as implemented.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

abstract class CFEntryType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CFEntry")
        .build()
  }
}

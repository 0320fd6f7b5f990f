/*
 * Declares the CFCompetition object type as implementing the CFEntry interface held by
 * CFEntryType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFCompetitionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CFCompetition")
        .interfaces(listOf(CFEntryType.type)).build()
  }
}

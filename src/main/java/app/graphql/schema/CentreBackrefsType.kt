/*
 * Declares the CentreBackrefs schema object type, with no interfaces attached.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class CentreBackrefsType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CentreBackrefs").build()
  }
}

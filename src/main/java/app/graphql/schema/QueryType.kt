/*
 * Declares the Query schema object type, with no interfaces attached.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class QueryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}

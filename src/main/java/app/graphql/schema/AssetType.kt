/*
 * Declares the Asset schema object type, with no interfaces attached.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class AssetType {
  companion object {
    val type: ObjectType = ObjectType.Builder("Asset").build()
  }
}

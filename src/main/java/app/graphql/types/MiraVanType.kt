package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class MiraVanType {
  companion object {
    /**
     * "MiraVan" must stay identical to the schema type name for fragment matching.
     */
    val definition = ObjectType.Builder("MiraVan")
      .build()
  }
}

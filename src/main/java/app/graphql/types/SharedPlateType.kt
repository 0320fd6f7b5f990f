/*
 * Exposes the SharedPlate schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class SharedPlateType {
  companion object {
    val type: ObjectType = ObjectType.Builder("SharedPlate")
        .build()
  }
}

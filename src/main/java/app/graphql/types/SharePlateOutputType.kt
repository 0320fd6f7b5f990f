/*
 * Declares the SharePlateOutput schema interface type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

abstract class SharePlateOutputType {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("SharePlateOutput")
        .build()
  }
}

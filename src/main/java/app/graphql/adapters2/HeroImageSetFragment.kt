/*
 * Image set with four optional renditions, each wrapping one nullable url.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class HeroImageSetFragment(
  val master: Master?,
  val standard: Standard?,
  val square: Square?,
  val masterCinemagraph: MasterCinemagraph?,
) : Fragment.Data {
  /**
   * Master, Standard, Square and MasterCinemagraph have the same shape but stay distinct types.
   */
  data class Master(
    val url: String?,
  )

  data class Standard(
    val url: String?,
  )

  data class Square(
    val url: String?,
  )

  data class MasterCinemagraph(
    val url: String?,
  )
}

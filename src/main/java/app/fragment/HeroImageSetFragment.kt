/*
 * Holds three optional image variants, each carrying a nullable url, which HeroImageSetAdapter2
 * fills from JSON.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class HeroImageSetFragment(
  val master: Master?,
  val standard: Standard?,
  val square: Square?
) : Fragment.Data {
  data class Master(
    val url: String?
  )

  data class Standard(
    val url: String?
  )

  data class Square(
    val url: String?
  )
}

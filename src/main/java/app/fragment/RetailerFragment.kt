/*
 * Holds retailer text fields plus optional hero image and logo sets, and every top-level property
 * is nullable. HeroImageSet2, Coloured and Transparent each pair a non-null typename string with a
 * fragment, either HeroImageSetFragment or AssetFragment.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class RetailerFragment(
  val slug: String?,
  val longDescription: String?,
  val shortDescription: String?,
  val heroImageSet: HeroImageSet2?,
  val retailerLogoSet: RetailerLogoSet?
) : Fragment.Data {
  data class HeroImageSet2(
    val typename: String,
    val heroImageSetFragment: HeroImageSetFragment
  )

  data class RetailerLogoSet(
    val coloured: Coloured?,
    val transparent: Transparent?
  )

  data class Coloured(
    val __typename: String,
    val assetFragment: AssetFragment
  )

  data class Transparent(
    val __typename: String,
    val assetFragment: AssetFragment
  )
}

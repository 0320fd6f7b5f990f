/*
 * Holds an asset's nullable description, title and url as fragment data.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class AssetFragment(
  val description: String?,
  val title: String?,
  val url: String?
) : Fragment.Data

/*
 * Holds a parsed centre store category: a required sys id, an optional list of retail categories
 * that each carry their own sys id, and optional analytics metadata.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

public data class CentreStoreCategoryFragment(
  public val sys: Sys,
  public val retailCategories: List<RetailCategory>?,
  public val analyticsMetadata: AnalyticsMetadata?,
) : Fragment.Data {
  public data class AnalyticsMetadata(
    public val correlationId: String?,
  )

  public data class RetailCategory(
    public val sys: RetailCategorySys,
  )

  public data class Sys(
    public val id: String,
  )

  public data class RetailCategorySys(
    public val id: String,
  )
}

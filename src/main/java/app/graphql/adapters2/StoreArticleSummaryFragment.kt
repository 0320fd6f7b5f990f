/*
 * Holds the typed result of a store article summary fragment as an immutable data class
 * implementing Fragment.Data, with a nested data class for each sub-object. At the top level only
 * sys and __typename are required; every other field may be null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

public data class StoreArticleSummaryFragment(
  public val sys: Sys,
  public val __typename: String,
  public val slug: String?,
  public val title: String?,
  public val shortDescription: String?,
  public val heroImageSet: HeroImageSet?,
  public val experiencesCollection: ExperiencesCollection?,
  public val retailer: Retailer?,
  public val analyticsMetadata: AnalyticsMetadata?,
  public val orchestrationAnalyticsMetadata: OrchestrationAnalyticsMetadata?,
) : Fragment.Data {
  public data class AnalyticsMetadata(
    public val correlationId: String?,
  )

  /**
   * The list itself is required, but its elements may be null.
   */
  public data class ExperiencesCollection(
    public val items: List<Item?>,
  )

  /**
   * Has the same fields as HeroImageSet but is a separate type, used by Retailer.
   */
  public data class HeroImageSet1(
    public val __typename: String,
    public val heroImageSetFragment: HeroImageSetFragment,
  )

  public data class HeroImageSet(
    public val __typename: String,
    public val heroImageSetFragment: HeroImageSetFragment,
  )

  public data class Item(
    public val slug: String?,
    public val title: String?,
  )

  public data class OrchestrationAnalyticsMetadata(
    public val __typename: String,
    public val orchestrationAnalyticsMetadataFragment: OrchestrationAnalyticsMetadataFragment,
  )

  public data class Retailer(
    public val heroImageSet: HeroImageSet1?,
  )

  public data class Sys(
    public val id: String,
    public val __typename: String,
  )
}

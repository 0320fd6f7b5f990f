/*
 * Wraps AnalyticsMetadata's companion invoke as a singleton (ResponseReader) -> AnalyticsMetadata
 * function value, usable wherever such a lambda is expected.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferArticleAnalyticsMetadataReader :
    (ResponseReader) -> OfferArticleDetailFragment.AnalyticsMetadata {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.AnalyticsMetadata =
      OfferArticleDetailFragment.AnalyticsMetadata.invoke(reader)
}

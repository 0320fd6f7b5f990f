package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps AnalyticsMetadata.read as a function value so it can be passed as a parser.
 */
object NewsArticleAnalyticsMetadataReader : (ResponseReader) -> NewsArticleDetailFragment.AnalyticsMetadata {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.AnalyticsMetadata = NewsArticleDetailFragment.AnalyticsMetadata.read(reader)
}

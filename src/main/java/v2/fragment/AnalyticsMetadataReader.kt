/*
 * Turns a ResponseReader into EventArticleDetailFragment.AnalyticsMetadata by handing the reader
 * straight to that type; the object keeps no state between calls.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object AnalyticsMetadataReader : Function1<ResponseReader, EventArticleDetailFragment.AnalyticsMetadata> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.AnalyticsMetadata =
      EventArticleDetailFragment.AnalyticsMetadata(reader)
}

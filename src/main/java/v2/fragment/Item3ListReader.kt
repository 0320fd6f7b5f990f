/*
 * Reads one element of an Item3 list by passing Item3Reader to readObject.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object Item3ListReader : (ResponseReader.ListItemReader) -> NewsArticleDetailFragment.Item3? {
  /**
   * The result is typed nullable, so callers must handle a missing element.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): NewsArticleDetailFragment.Item3? =
      reader.readObject<NewsArticleDetailFragment.Item3>(Item3Reader)
}

/*
 * Reads one element of an Item2 list by passing Item2Reader to readObject.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object Item2ListReader : (ResponseReader.ListItemReader) -> NewsArticleDetailFragment.Item2? {
  /**
   * The result is typed nullable, so callers must handle a missing element.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): NewsArticleDetailFragment.Item2? =
      reader.readObject<NewsArticleDetailFragment.Item2>(Item2Reader)
}

/*
 * Builds one Item1 from a ResponseReader by delegating to OfferArticleDetailFragment.Item1.invoke;
 * ExperiencesItemsReader uses it for each list element.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExperiencesItemReader : (ResponseReader) -> OfferArticleDetailFragment.Item1 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Item1 =
      OfferArticleDetailFragment.Item1.invoke(reader)
}

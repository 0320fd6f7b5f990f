/*
 * Builds one Item2 by delegating to OfferArticleDetailFragment.Item2.invoke;
 * RetailCategoriesItemsReader calls it for each list element.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object RetailCategoriesItemReader : (ResponseReader) -> OfferArticleDetailFragment.Item2 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Item2 =
      OfferArticleDetailFragment.Item2.invoke(reader)
}

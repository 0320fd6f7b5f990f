/*
 * Builds one Item3 via OfferArticleDetailFragment.Item3.invoke; StoresItemsReader calls it for
 * each list element.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object StoresItemReader : (ResponseReader) -> OfferArticleDetailFragment.Item3 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Item3 =
      OfferArticleDetailFragment.Item3.invoke(reader)
}

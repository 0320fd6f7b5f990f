/*
 * Builds one Item by forwarding the reader to OfferArticleDetailFragment.Item.invoke, as a
 * (ResponseReader) -> Item function object.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TopicsItemReader : (ResponseReader) -> OfferArticleDetailFragment.Item {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Item =
      OfferArticleDetailFragment.Item.invoke(reader)
}

/*
 * Exposes Centre's companion invoke as a reusable function object, so callers can pass a
 * reader-to-Centre function.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferArticleCentreReader : (ResponseReader) -> OfferArticleDetailFragment.Centre {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Centre =
      OfferArticleDetailFragment.Centre.invoke(reader)
}

/*
 * Forwards the reader to OfferArticleDetailFragment.Sys1.invoke, exposed as a singleton
 * (ResponseReader) -> Sys1 function object.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object Sys1Reader : (ResponseReader) -> OfferArticleDetailFragment.Sys1 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Sys1 =
      OfferArticleDetailFragment.Sys1.invoke(reader)
}

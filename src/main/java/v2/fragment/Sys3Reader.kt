/*
 * Forwards the reader to OfferArticleDetailFragment.Sys3.invoke, exposed as a singleton
 * (ResponseReader) -> Sys3 function object.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object Sys3Reader : (ResponseReader) -> OfferArticleDetailFragment.Sys3 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Sys3 =
      OfferArticleDetailFragment.Sys3.invoke(reader)
}

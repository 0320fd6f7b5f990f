/*
 * Turns a ResponseReader into OfferArticleDetailFragment.Sys2 by delegating to Sys2's invoke,
 * packaged as a singleton function value.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferArticleCentreSysReader : (ResponseReader) -> OfferArticleDetailFragment.Sys2 {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Sys2 =
      OfferArticleDetailFragment.Sys2.invoke(reader)
}

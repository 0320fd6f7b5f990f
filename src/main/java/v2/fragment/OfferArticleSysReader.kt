package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds OfferArticleDetailFragment.Sys from a ResponseReader by forwarding to Sys's invoke, held
 * as a singleton function.
 */
internal object OfferArticleSysReader : (ResponseReader) -> OfferArticleDetailFragment.Sys {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.Sys =
      OfferArticleDetailFragment.Sys.invoke(reader)
}

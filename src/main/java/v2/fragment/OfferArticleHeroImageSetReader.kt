package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Packages HeroImageSet's companion invoke as a singleton function value taking a ResponseReader
 * and returning the built HeroImageSet.
 */
internal object OfferArticleHeroImageSetReader : (ResponseReader) -> OfferArticleDetailFragment.HeroImageSet {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.HeroImageSet =
      OfferArticleDetailFragment.HeroImageSet.invoke(reader)
}

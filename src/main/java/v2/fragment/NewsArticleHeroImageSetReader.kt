package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps HeroImageSet.read as a function value so it can be passed as a parser.
 */
object NewsArticleHeroImageSetReader : (ResponseReader) -> NewsArticleDetailFragment.HeroImageSet {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.HeroImageSet = NewsArticleDetailFragment.HeroImageSet.read(reader)
}

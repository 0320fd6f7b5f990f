/*
 * Stateless function that reads EventArticleDetailFragment.HeroImageSet from the ResponseReader
 * passed in.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object HeroImageSetReader : Function1<ResponseReader, EventArticleDetailFragment.HeroImageSet> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.HeroImageSet =
      EventArticleDetailFragment.HeroImageSet(reader)
}

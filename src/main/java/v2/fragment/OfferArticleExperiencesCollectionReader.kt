/*
 * Adapts ExperiencesCollection's companion invoke into a stateless object implementing
 * (ResponseReader) -> ExperiencesCollection, so one instance serves every call without allocation.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferArticleExperiencesCollectionReader :
    (ResponseReader) -> OfferArticleDetailFragment.ExperiencesCollection {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.ExperiencesCollection =
      OfferArticleDetailFragment.ExperiencesCollection.invoke(reader)
}

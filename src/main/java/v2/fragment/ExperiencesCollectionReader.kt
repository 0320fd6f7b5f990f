/*
 * Builds EventArticleDetailFragment.ExperiencesCollection from a ResponseReader by handing the
 * reader straight to that type, keeping no state.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object ExperiencesCollectionReader : Function1<ResponseReader,
    EventArticleDetailFragment.ExperiencesCollection> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.ExperiencesCollection =
      EventArticleDetailFragment.ExperiencesCollection(reader)
}

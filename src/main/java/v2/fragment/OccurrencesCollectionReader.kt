/*
 * Builds EventArticleDetailFragment.OccurrencesCollection from a ResponseReader, forwarding the
 * reader unchanged and keeping no state.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object OccurrencesCollectionReader : Function1<ResponseReader,
    EventArticleDetailFragment.OccurrencesCollection> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.OccurrencesCollection =
      EventArticleDetailFragment.OccurrencesCollection(reader)
}

/*
 * Builds EventArticleDetailFragment.TopicsCollection from a ResponseReader, forwarding the reader
 * unchanged and holding no state.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object TopicsCollectionReader : Function1<ResponseReader, EventArticleDetailFragment.TopicsCollection> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.TopicsCollection =
      EventArticleDetailFragment.TopicsCollection(reader)
}

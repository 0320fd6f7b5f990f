/*
 * Builds EventArticleDetailFragment.StoresCollection from a ResponseReader by passing the reader
 * directly to that type, with no state of its own.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object StoresCollectionReader : Function1<ResponseReader, EventArticleDetailFragment.StoresCollection> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.StoresCollection =
      EventArticleDetailFragment.StoresCollection(reader)
}

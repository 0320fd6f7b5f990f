/*
 * Builds EventArticleDetailFragment.CallsToActionCollection from a ResponseReader by forwarding
 * the reader to that type, holding no state of its own.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object CallsToActionCollectionReader : Function1<ResponseReader,
    EventArticleDetailFragment.CallsToActionCollection> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.CallsToActionCollection =
      EventArticleDetailFragment.CallsToActionCollection(reader)
}

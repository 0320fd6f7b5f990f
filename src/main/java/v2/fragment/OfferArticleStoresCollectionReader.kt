package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to StoresCollection's companion invoke, exposing it as a single internal object of
 * type (ResponseReader) -> StoresCollection.
 */
internal object OfferArticleStoresCollectionReader :
    (ResponseReader) -> OfferArticleDetailFragment.StoresCollection {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.StoresCollection =
      OfferArticleDetailFragment.StoresCollection.invoke(reader)
}

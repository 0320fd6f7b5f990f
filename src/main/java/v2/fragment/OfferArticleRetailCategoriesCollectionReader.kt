package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps RetailCategoriesCollection's companion invoke in an internal object of function type, so a
 * reader-to-RetailCategoriesCollection conversion can be passed by reference.
 */
internal object OfferArticleRetailCategoriesCollectionReader :
    (ResponseReader) -> OfferArticleDetailFragment.RetailCategoriesCollection {
  override operator fun invoke(reader: ResponseReader): OfferArticleDetailFragment.RetailCategoriesCollection =
      OfferArticleDetailFragment.RetailCategoriesCollection.invoke(reader)
}

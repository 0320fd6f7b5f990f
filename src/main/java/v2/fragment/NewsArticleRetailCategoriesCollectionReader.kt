package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps RetailCategoriesCollection.read as a function value so it can be passed as a parser.
 */
object NewsArticleRetailCategoriesCollectionReader : (ResponseReader) -> NewsArticleDetailFragment.RetailCategoriesCollection {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.RetailCategoriesCollection = NewsArticleDetailFragment.RetailCategoriesCollection.read(reader)
}

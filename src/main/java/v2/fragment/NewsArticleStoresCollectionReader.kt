package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps StoresCollection.read as a function value so it can be passed as a parser.
 */
object NewsArticleStoresCollectionReader : (ResponseReader) -> NewsArticleDetailFragment.StoresCollection {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.StoresCollection = NewsArticleDetailFragment.StoresCollection.read(reader)
}

package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps TopicsCollection.read as a function value so it can be passed as a parser.
 */
object NewsArticleTopicsCollectionReader : (ResponseReader) -> NewsArticleDetailFragment.TopicsCollection {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.TopicsCollection = NewsArticleDetailFragment.TopicsCollection.read(reader)
}

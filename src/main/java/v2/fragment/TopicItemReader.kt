package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps TopicItem.read as a function value so it can be passed as a parser.
 */
object TopicItemReader : (ResponseReader) -> NewsArticleDetailFragment.TopicItem {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.TopicItem = NewsArticleDetailFragment.TopicItem.read(reader)
}

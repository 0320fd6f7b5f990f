/*
 * Adapts a list-item reader into a TopicItem by reading each element as an object through
 * TopicItemReader.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TopicsCollectionItemsReader : kotlin.Function1<ResponseReader.ListItemReader, NewsArticleDetailFragment.TopicItem> {
  override fun invoke(reader: ResponseReader.ListItemReader): NewsArticleDetailFragment.TopicItem = reader.readObject(TopicItemReader)
}

/*
 * Writes a nullable list of topic items, marshalling each element as an object through the list
 * item writer.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object TopicsCollectionWriter : kotlin.Function2<List<NewsArticleDetailFragment.TopicItem?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(items: List<NewsArticleDetailFragment.TopicItem?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, while a null element passes a null marshaller.
    items?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}

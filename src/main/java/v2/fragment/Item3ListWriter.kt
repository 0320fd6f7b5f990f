/*
 * Writes a list of Item3 values element by element, each through the marshaller that the element
 * supplies.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object Item3ListWriter : (List<NewsArticleDetailFragment.Item3?>?, ResponseWriter.ListItemWriter) ->
    Unit {
  fun write(element: List<NewsArticleDetailFragment.Item3?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, a null element gives writeObject a null marshaller, and list
    // order is kept.
    element?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }

  override fun invoke(list: List<NewsArticleDetailFragment.Item3?>?, listItemWriter: ResponseWriter.ListItemWriter) = write(list, listItemWriter)
}

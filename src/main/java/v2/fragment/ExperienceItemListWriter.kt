/*
 * Writes a list of ExperienceItem values element by element, each through the marshaller that the
 * element supplies.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object ExperienceItemListWriter : (List<NewsArticleDetailFragment.ExperienceItem?>?,
    ResponseWriter.ListItemWriter) -> Unit {
  fun write(element: List<NewsArticleDetailFragment.ExperienceItem?>?, listItemWriter: ResponseWriter.ListItemWriter)
      {
    // A null list writes nothing, and a null element hands writeObject a null marshaller; forEach
    // keeps list order.
    element?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }

  override fun invoke(list: List<NewsArticleDetailFragment.ExperienceItem?>?, listItemWriter: ResponseWriter.ListItemWriter) =
      write(list, listItemWriter)
}

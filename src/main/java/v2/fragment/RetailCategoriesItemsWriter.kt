/*
 * Writes each Item2 of the list in order, handing its marshaller to writeObject; a null list
 * writes nothing, and a null element passes null to writeObject.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RetailCategoriesItemsWriter :
    (List<OfferArticleDetailFragment.Item2?>?, ResponseWriter.ListItemWriter) -> Unit {
  override operator fun invoke(
      item: List<OfferArticleDetailFragment.Item2?>?,
      listItemWriter: ResponseWriter.ListItemWriter
  ): Unit {
    if (item != null) {
      for (it in item) {
        listItemWriter.writeObject(it?.marshaller())
      }
    }
  }
}

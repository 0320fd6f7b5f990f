/*
 * Writes a list of EventArticleDetailFragment.CallToActionItem values element by element through a
 * ListItemWriter, using each item's own marshaller.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal data object CallsToActionCollectionItemsWriter : Function2<List<EventArticleDetailFragment.CallToActionItem?>?,
    ResponseWriter.ListItemWriter, Unit> {
  /**
   * A null list produces no writeObject calls at all, unlike a null element inside the list.
   */
  public override operator fun invoke(
    value: List<EventArticleDetailFragment.CallToActionItem?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ): Unit {
    // Null elements are written as null objects.
    value?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}

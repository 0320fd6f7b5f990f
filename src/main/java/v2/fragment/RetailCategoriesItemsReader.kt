/*
 * Reads one list element as an object, passing RetailCategoriesItemReader to readObject so that
 * each element becomes an Item2.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object RetailCategoriesItemsReader :
    (ResponseReader.ListItemReader) -> OfferArticleDetailFragment.Item2 {
  override operator fun invoke(reader: ResponseReader.ListItemReader): OfferArticleDetailFragment.Item2 =
      reader.readObject(RetailCategoriesItemReader)
}

/*
 * Reads one list element as an object through readObject, using StoresItemReader to turn it into
 * an Item3.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object StoresItemsReader :
    (ResponseReader.ListItemReader) -> OfferArticleDetailFragment.Item3 {
  override operator fun invoke(reader: ResponseReader.ListItemReader): OfferArticleDetailFragment.Item3 =
      reader.readObject(StoresItemReader)
}

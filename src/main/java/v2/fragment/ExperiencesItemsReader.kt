/*
 * Reads one list element as an object, passing ExperiencesItemReader to readObject so that each
 * element becomes an Item1.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExperiencesItemsReader :
    (ResponseReader.ListItemReader) -> OfferArticleDetailFragment.Item1 {
  override operator fun invoke(reader: ResponseReader.ListItemReader): OfferArticleDetailFragment.Item1 =
      reader.readObject(ExperiencesItemReader)
}

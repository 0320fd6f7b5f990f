/*
 * Singleton function that builds EventArticleDetailFragment.RetailCategoriesCollection from a
 * ResponseReader, usable as a plain reader lambda.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object RetailCategoriesCollectionReader : Function1<ResponseReader,
    EventArticleDetailFragment.RetailCategoriesCollection> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.RetailCategoriesCollection =
      EventArticleDetailFragment.RetailCategoriesCollection(reader)
}

/*
 * Builds one EventArticleDetailFragment.CallToActionItem from a ResponseReader;
 * CallsToActionCollectionItemsReader passes this object to readObject for each list element.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object CallToActionItemReader : Function1<ResponseReader, EventArticleDetailFragment.CallToActionItem> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.CallToActionItem =
      EventArticleDetailFragment.CallToActionItem(reader)
}

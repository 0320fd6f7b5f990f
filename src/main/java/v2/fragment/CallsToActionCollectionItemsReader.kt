package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The element type is nullable, matching the List<CallToActionItem?> that
 * CallsToActionCollectionItemsWriter accepts.
 */
internal data object CallsToActionCollectionItemsReader : Function1<ResponseReader.ListItemReader,
    EventArticleDetailFragment.CallToActionItem?> {
  // Each list element is read as a nested object.
  public override operator fun invoke(reader: ResponseReader.ListItemReader):
      EventArticleDetailFragment.CallToActionItem? = reader.readObject(CallToActionItemReader)
}

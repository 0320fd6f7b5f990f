package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The element type is nullable, matching the List<ExperienceItem?> that
 * ExperiencesCollectionItemsWriter accepts.
 */
internal data object ExperiencesCollectionItemsReader : Function1<ResponseReader.ListItemReader,
    EventArticleDetailFragment.ExperienceItem?> {
  // Each list element is read as a nested object.
  public override operator fun invoke(reader: ResponseReader.ListItemReader):
      EventArticleDetailFragment.ExperienceItem? =
      reader.readObject(ExperienceItemReader)
}

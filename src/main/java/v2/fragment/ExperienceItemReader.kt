/*
 * Builds one EventArticleDetailFragment.ExperienceItem from a ResponseReader;
 * ExperiencesCollectionItemsReader passes this object to readObject for each list element.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object ExperienceItemReader : Function1<ResponseReader, EventArticleDetailFragment.ExperienceItem> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.ExperienceItem =
      EventArticleDetailFragment.ExperienceItem(reader)
}

package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses each list entry with NewsArticleExperienceItemReader; the declared result allows null entries.
 */
object ExperienceItemListReader : (ResponseReader.ListItemReader) -> NewsArticleDetailFragment.ExperienceItem? {
  override fun invoke(reader: ResponseReader.ListItemReader): NewsArticleDetailFragment.ExperienceItem? =
      reader.readObject<NewsArticleDetailFragment.ExperienceItem>(NewsArticleExperienceItemReader)
}

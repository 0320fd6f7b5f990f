package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps ExperienceItem.read as a function value so it can be passed as a parser.
 */
object NewsArticleExperienceItemReader : (ResponseReader) -> NewsArticleDetailFragment.ExperienceItem {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.ExperienceItem = NewsArticleDetailFragment.ExperienceItem.read(reader)
}

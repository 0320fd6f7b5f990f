package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps ExperiencesCollection.read as a function value so it can be passed as a parser.
 */
object NewsArticleExperiencesCollectionReader : (ResponseReader) -> NewsArticleDetailFragment.ExperiencesCollection {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.ExperiencesCollection = NewsArticleDetailFragment.ExperiencesCollection.read(reader)
}

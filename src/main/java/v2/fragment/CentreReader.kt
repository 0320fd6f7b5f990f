package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Centre.read as a function value so it can be passed as a parser.
 */
object CentreReader : (ResponseReader) -> NewsArticleDetailFragment.Centre {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.Centre = NewsArticleDetailFragment.Centre.read(reader)
}

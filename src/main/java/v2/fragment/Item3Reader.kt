package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Item3.read as a function value so it can be passed as a parser.
 */
object Item3Reader : (ResponseReader) -> NewsArticleDetailFragment.Item3 {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.Item3 = NewsArticleDetailFragment.Item3.read(reader)
}

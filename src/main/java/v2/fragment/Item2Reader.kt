package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Item2.read as a function value so it can be passed as a parser.
 */
object Item2Reader : (ResponseReader) -> NewsArticleDetailFragment.Item2 {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.Item2 = NewsArticleDetailFragment.Item2.read(reader)
}

package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps CentreSysRef.read as a function value so it can be passed as a parser.
 */
object CentreSysRefReader : (ResponseReader) -> NewsArticleDetailFragment.CentreSysRef {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.CentreSysRef = NewsArticleDetailFragment.CentreSysRef.read(reader)
}

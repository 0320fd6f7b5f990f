package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SysRef.read as a function value so it can be passed as a parser.
 */
object SysRefReader : (ResponseReader) -> NewsArticleDetailFragment.SysRef {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.SysRef = NewsArticleDetailFragment.SysRef.read(reader)
}

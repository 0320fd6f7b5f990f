package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SysItemRef.read as a function value so it can be passed as a parser.
 */
object SysItemRefReader : (ResponseReader) -> NewsArticleDetailFragment.SysItemRef {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.SysItemRef = NewsArticleDetailFragment.SysItemRef.read(reader)
}

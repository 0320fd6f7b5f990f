package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps StoreSysRef.read as a function value so it can be passed as a parser.
 */
object StoreSysRefReader : (ResponseReader) -> NewsArticleDetailFragment.StoreSysRef {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.StoreSysRef = NewsArticleDetailFragment.StoreSysRef.read(reader)
}

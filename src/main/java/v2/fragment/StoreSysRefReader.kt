/*
 * Function object that builds NewsArticleDetailFragment.StoreSysRef from a ResponseReader through
 * that type's companion invoke.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object StoreSysRefReader : (ResponseReader) -> NewsArticleDetailFragment.StoreSysRef {
  override fun invoke(reader: ResponseReader): NewsArticleDetailFragment.StoreSysRef = NewsArticleDetailFragment.StoreSysRef.invoke(reader)
}

/*
 * Stateless function that reads EventArticleDetailFragment.Sys from the given ResponseReader.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object SysReader : Function1<ResponseReader, EventArticleDetailFragment.Sys> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.Sys =
      EventArticleDetailFragment.Sys(reader)
}

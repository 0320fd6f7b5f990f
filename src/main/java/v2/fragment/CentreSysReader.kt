/*
 * Stateless function that reads EventArticleDetailFragment.CentreSys from the ResponseReader it is
 * given.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object CentreSysReader : Function1<ResponseReader, EventArticleDetailFragment.CentreSys> {
  public override operator fun invoke(reader: ResponseReader): EventArticleDetailFragment.CentreSys =
      EventArticleDetailFragment.CentreSys(reader)
}

/*
 * Singleton function that builds EventArticleDetailFragment.AsBookingInfoServerError from the
 * ResponseReader it receives, keeping no state between calls.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object AsBookingInfoServerErrorReader : Function1<ResponseReader,
    EventArticleDetailFragment.AsBookingInfoServerError> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.AsBookingInfoServerError =
      EventArticleDetailFragment.AsBookingInfoServerError(reader)
}

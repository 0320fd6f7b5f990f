/*
 * Singleton function that builds EventArticleDetailFragment.AsBookingInfoFailure from a
 * ResponseReader, so it can be passed wherever a reader lambda is expected.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object AsBookingInfoFailureReader : Function1<ResponseReader,
    EventArticleDetailFragment.AsBookingInfoFailure> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.AsBookingInfoFailure =
      EventArticleDetailFragment.AsBookingInfoFailure(reader)
}

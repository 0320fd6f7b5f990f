/*
 * Builds EventArticleDetailFragment.AsBookingInfoSuccess from a ResponseReader by passing the
 * reader directly to that type, with no state of its own.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object AsBookingInfoSuccessReader : Function1<ResponseReader,
    EventArticleDetailFragment.AsBookingInfoSuccess> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.AsBookingInfoSuccess =
      EventArticleDetailFragment.AsBookingInfoSuccess(reader)
}

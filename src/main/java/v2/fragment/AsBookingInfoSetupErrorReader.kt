/*
 * Builds EventArticleDetailFragment.AsBookingInfoSetupError from a ResponseReader; being a data
 * object that implements Function1, it can be passed as a plain function value.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object AsBookingInfoSetupErrorReader : Function1<ResponseReader,
    EventArticleDetailFragment.AsBookingInfoSetupError> {
  public override operator fun invoke(reader: ResponseReader):
      EventArticleDetailFragment.AsBookingInfoSetupError =
      EventArticleDetailFragment.AsBookingInfoSetupError(reader)
}

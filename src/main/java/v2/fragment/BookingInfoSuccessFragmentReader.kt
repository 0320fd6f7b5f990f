/*
 * Singleton function that reads a BookingInfoSuccessFragment by forwarding the ResponseReader
 * unchanged to BookingInfoSuccessFragment.invoke.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object BookingInfoSuccessFragmentReader : Function1<ResponseReader, BookingInfoSuccessFragment> {
  override operator fun invoke(reader: ResponseReader): BookingInfoSuccessFragment =
      BookingInfoSuccessFragment.invoke(reader)
}

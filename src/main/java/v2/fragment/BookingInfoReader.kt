/*
 * Lambda-typed singleton that reads a BookingInfo by delegating the ResponseReader to
 * EventArticleDetailFragment.BookingInfo.invoke.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal data object BookingInfoReader : (ResponseReader) -> EventArticleDetailFragment.BookingInfo {
  override operator fun invoke(reader: ResponseReader) = EventArticleDetailFragment.BookingInfo.invoke(reader)
}

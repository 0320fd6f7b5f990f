/*
 * Wraps HeroImageSetFragment.invoke as a (ResponseReader) -> HeroImageSetFragment function object,
 * forwarding the reader unchanged.
 */
package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object HeroImageSetFragmentReader : (ResponseReader) -> HeroImageSetFragment {
  override operator fun invoke(reader: ResponseReader): HeroImageSetFragment =
      HeroImageSetFragment.invoke(reader)
}

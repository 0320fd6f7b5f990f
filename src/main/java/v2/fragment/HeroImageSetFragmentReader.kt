package v2.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps HeroImageSetFragment.read as a function value so it can be passed as a parser.
 */
object HeroImageSetFragmentReader : (ResponseReader) -> HeroImageSetFragment {
  override fun invoke(reader: ResponseReader): HeroImageSetFragment = HeroImageSetFragment.read(reader)
}

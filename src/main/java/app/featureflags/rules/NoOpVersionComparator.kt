/*
 * Always returns null, marking a version operator as not applicable.
 */
package app.featureflags.rules

import versioning.Version

internal object NoOpVersionComparator : (Version, Version) -> Boolean? {
  override fun invoke(
    p1: Version,
    p2: Version,
  ): Boolean? = null
}

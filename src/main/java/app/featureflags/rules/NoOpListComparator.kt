/*
 * Always returns null, marking a list operator as not applicable.
 */
package app.featureflags.rules

internal object NoOpListComparator : (List<*>, Any?) -> Boolean? {
  override fun invoke(
    p1: List<*>,
    p2: Any?,
  ): Boolean? = null
}

/*
 * Always returns null, marking a numeric operator as not applicable.
 */
package app.featureflags.rules

internal object NoOpNumberComparator : (Double, Double) -> Boolean? {
  override fun invoke(
    p1: Double,
    p2: Double,
  ): Boolean? = null
}

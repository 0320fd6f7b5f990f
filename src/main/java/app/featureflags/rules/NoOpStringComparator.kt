/*
 * Always returns null, marking a nullable-string operator as not applicable.
 */
package app.featureflags.rules

internal object NoOpStringComparator : (String?, Any?) -> Boolean? {
  override fun invoke(
    p1: String?,
    p2: Any?,
  ): Boolean? = null
}

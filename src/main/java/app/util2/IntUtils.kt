/*
 * Inline Int wrapper whose two presets come from IntUtilsDefaults.
 */
package app.util2

@JvmInline
value class IntUtils(val value: Int) {

  companion object {
    val First: IntUtils
        get() = IntUtilsDefaults.first
    val Second: IntUtils
        get() = IntUtilsDefaults.second
  }
}

/*
 * Wraps an Int as a typed input mode. Only 1 and 2 have names; any other raw value prints as
 * "Error".
 */
package app.input

@JvmInline
value class InputMode internal constructor(val rawValue: Int) {
    companion object {
        val touch = InputMode(1)
        val keyboard = InputMode(2)
    }

    override fun toString(): String = when (this) {
        touch -> "Touch"
        keyboard -> "Keyboard"
        else -> "Error"
    }
}

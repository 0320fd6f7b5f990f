/*
 * Holds the current input mode in Compose state so readers recompose on change. setMode notifies
 * onChange even when the mode is unchanged.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class MutableInputMode(
    mode: InputMode,
    private val onChange: (InputMode) -> Unit
) : InputModeSource {
    private val modeState = mutableStateOf(mode)
    override val mode get() = modeState.value

    fun setMode(newMode: InputMode) {
        modeState.value = newMode
        onChange(newMode)
    }
}

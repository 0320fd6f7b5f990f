package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Holds ten theme colors and a flag as observable state. copy builds a separate instance with its
 * own states, so later assignFrom calls on one never reach the other.
 */
class ColorScheme(
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    color5: Color,
    color6: Color,
    color7: Color,
    color8: Color,
    color9: Color,
    color10: Color,
    flag: Boolean
) {

    /**
     * Copies the ten colors of [colorScheme] into this one; [flag] is left unchanged.
     */
    fun assignFrom(colorScheme: ColorScheme) {
        // Each assignment goes through a private setter into the backing MutableState, so one
        // shared instance updates in place and its readers see the new colors.
        color1 = colorScheme.color1
        color2 = colorScheme.color2
        color3 = colorScheme.color3
        color4 = colorScheme.color4
        color5 = colorScheme.color5
        color6 = colorScheme.color6
        color7 = colorScheme.color7
        color8 = colorScheme.color8
        color9 = colorScheme.color9
        color10 = colorScheme.color10
    }

    /**
     * Creates a new [ColorScheme] with - optionally - the parameters given.
     */

    fun copy(
        color1: Color = this.color1,
        color2: Color = this.color2,
        color3: Color = this.color3,
        color4: Color = this.color4,
        color5: Color = this.color5,
        color6: Color = this.color6,
        color7: Color = this.color7,
        color8: Color = this.color8,
        color9: Color = this.color9,
        color10: Color = this.color10,
        flag: Boolean = this.flag
    ): ColorScheme = ColorScheme(
        color1,
        color2,
        color3,
        color4,
        color5,
        color6,
        color7,
        color8,
        color9,
        color10,
        flag
    )

    /**
     * Every property keeps its value in its own MutableState, so a Compose reader recomposes when
     * the color it read changes.
     */
    private val color4State: MutableState<Color> = mutableStateOf(color4)
    var color4: Color
        get() = color4State.value
        private set(value) {
            color4State.value = value
        }
    private val color6State: MutableState<Color> = mutableStateOf(color6)
    var color6: Color
        get() = color6State.value
        private set(value) {
            color6State.value = value
        }
    private val color7State: MutableState<Color> = mutableStateOf(color7)
    var color7: Color
        get() = color7State.value
        private set(value) {
            color7State.value = value
        }
    private val color10State: MutableState<Color> = mutableStateOf(color10)
    var color10: Color
        get() = color10State.value
        private set(value) {
            color10State.value = value
        }
    private val color8State: MutableState<Color> = mutableStateOf(color8)
    var color8: Color
        get() = color8State.value
        private set(value) {
            color8State.value = value
        }
    private val color9State: MutableState<Color> = mutableStateOf(color9)
    var color9: Color
        get() = color9State.value
        private set(value) {
            color9State.value = value
        }
    private val color1State: MutableState<Color> = mutableStateOf(color1)
    var color1: Color
        get() = color1State.value
        private set(value) {
            color1State.value = value
        }
    private val color2State: MutableState<Color> = mutableStateOf(color2)
    var color2: Color
        get() = color2State.value
        private set(value) {
            color2State.value = value
        }
    private val color3State: MutableState<Color> = mutableStateOf(color3)
    var color3: Color
        get() = color3State.value
        private set(value) {
            color3State.value = value
        }
    private val color5State: MutableState<Color> = mutableStateOf(color5)
    var color5: Color
        get() = color5State.value
        private set(value) {
            color5State.value = value
        }
    /**
     * Since assignFrom leaves it alone, flag keeps the value given at construction; use copy to
     * get a scheme with a different flag.
     */
    private val flagState: MutableState<Boolean> = mutableStateOf(flag)
    var flag: Boolean
        get() = flagState.value
        private set(value) {
            flagState.value = value
        }
}

/*
 * Keeps a palette of ten colours and a light flag, each held in its own Compose MutableState, so
 * composables that read a property are recomposed when the value changes. Setters are private and
 * assignFrom is the only method that writes them, updating the existing states in place, while
 * copy builds a fresh instance with fresh states. The many role properties hold no data: each
 * getter resolves on every read to one of the ten colours or a fixed ARGB constant, so roles tied
 * to the palette follow assignFrom automatically. The trailing functions repeat some roles in call
 * form.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The palette (JalroviaPlusColors): ten theme colors and isLight as observable state. copy builds a separate instance with its
 * own states, so later assignFrom calls on one never reach the other.
 */
open class ColorScheme(
    background: Color,
    secondaryBackground: Color,
    primary: Color,
    secondary: Color,
    surface: Color,
    tertiary: Color,
    accent: Color,
    highlight: Color,
    text: Color,
    hint: Color,
    isLight: Boolean
) {

    /**
     * Copies the ten colors of [colorScheme] into this one; [isLight] is left unchanged.
     */
    fun assignFrom(colorScheme: ColorScheme) {
        // Each line writes through the private setter into the existing MutableState rather than
        // replacing it, so composables already observing this scheme see the new colour; values
        // are read from colorScheme at call time, so passing this same instance leaves everything
        // unchanged.
        background = colorScheme.background
        secondaryBackground = colorScheme.secondaryBackground
        primary = colorScheme.primary
        secondary = colorScheme.secondary
        surface = colorScheme.surface
        tertiary = colorScheme.tertiary
        accent = colorScheme.accent
        highlight = colorScheme.highlight
        text = colorScheme.text
        hint = colorScheme.hint
    }

    /**
     * Creates a new [ColorScheme] with - optionally - the parameters given.
     */

    fun copy(
        background: Color = this.background,
        secondaryBackground: Color = this.secondaryBackground,
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        surface: Color = this.surface,
        tertiary: Color = this.tertiary,
        accent: Color = this.accent,
        highlight: Color = this.highlight,
        text: Color = this.text,
        hint: Color = this.hint,
        isLight: Boolean = this.isLight
    ): ColorScheme = ColorScheme(
        background,
        secondaryBackground,
        primary,
        secondary,
        surface,
        tertiary,
        accent,
        highlight,
        text,
        hint,
        isLight
    )

    /**
     * In these initializers names like secondary refer to the constructor parameter, which shadows
     * the property declared just below, so each state starts with the value passed to the
     * constructor.
     */
    private val secondaryState: MutableState<Color> = mutableStateOf(secondary)
    /**
     * The getter reads state.value, which registers the read with Compose snapshots; the private
     * set means only code in this class, in practice assignFrom, can change it.
     */
    var secondary: Color
        get() = secondaryState.value
        private set(value) {
            secondaryState.value = value
        }
    private val tertiaryState: MutableState<Color> = mutableStateOf(tertiary)
    var tertiary: Color
        get() = tertiaryState.value
        private set(value) {
            tertiaryState.value = value
        }
    private val accentState: MutableState<Color> = mutableStateOf(accent)
    var accent: Color
        get() = accentState.value
        private set(value) {
            accentState.value = value
        }
    /**
     * hint backs about twenty roles below, including every border, divider and separator role plus
     * secondary text and the unchecked switch parts, so one assignFrom recolours all of them
     * together.
     */
    private val hintState: MutableState<Color> = mutableStateOf(hint)
    var hint: Color
        get() = hintState.value
        private set(value) {
            hintState.value = value
        }
    private val highlightState: MutableState<Color> = mutableStateOf(highlight)
    var highlight: Color
        get() = highlightState.value
        private set(value) {
            highlightState.value = value
        }
    private val textState: MutableState<Color> = mutableStateOf(text)
    var text: Color
        get() = textState.value
        private set(value) {
            textState.value = value
        }
    /**
     * background feeds the screen-level roles such as backgroundColor, cardBackground,
     * headerBackground, navigationBarBackground, snackbar and the status bar roles.
     */
    private val backgroundState: MutableState<Color> = mutableStateOf(background)
    var background: Color
        get() = backgroundState.value
        private set(value) {
            backgroundState.value = value
        }
    private val secondaryBackgroundState: MutableState<Color> = mutableStateOf(secondaryBackground)
    var secondaryBackground: Color
        get() = secondaryBackgroundState.value
        private set(value) {
            secondaryBackgroundState.value = value
        }
    private val primaryState: MutableState<Color> = mutableStateOf(primary)
    var primary: Color
        get() = primaryState.value
        private set(value) {
            primaryState.value = value
        }
    /**
     * surface is read directly by surface() and copy, but no role property below maps to it;
     * onSurface follows text instead.
     */
    private val surfaceState: MutableState<Color> = mutableStateOf(surface)
    var surface: Color
        get() = surfaceState.value
        private set(value) {
            surfaceState.value = value
        }
    /**
     * Since assignFrom leaves it alone, isLight keeps the value given at construction; use copy to
     * get a scheme with a different isLight.
     */
    private val isLightState: MutableState<Boolean> = mutableStateOf(isLight)
    var isLight: Boolean
        get() = isLightState.value
        private set(value) {
            isLightState.value = value
        }

    // The roles the screens read, each one of the ten colours above or a fixed status colour.
    @get:JvmName("getBorderConstant")
    val Border: Color get() = hint
    @get:JvmName("getOnPrimaryConstant")
    val OnPrimary: Color get() = Color.White
    @get:JvmName("getPrimaryConstant")
    val Primary: Color get() = primary
    @get:JvmName("getTextConstant")
    val Text: Color get() = text
    /**
     * 0xFF in the top byte is the alpha channel, making this a fully opaque constant that no
     * palette change affects.
     */
    @get:JvmName("getWfCoolGreyConstant")
    val WfCoolGrey: Color get() = Color(0xFF8C9196)
    /**
     * Like all roles from here on, action has no backing field: the getter re-reads secondary on
     * each access, so it never holds a stale value after assignFrom.
     */
    val action: Color get() = secondary
    val arrow: Color get() = secondaryBackground
    val backgroundCaptioning: Color get() = secondaryBackground
    val backgroundColor: Color get() = background
    val backgroundListItem: Color get() = secondaryBackground
    /**
     * The alpha byte 0x99 is 153 of 255, about 60 percent opacity, so content under the overlay
     * stays partly visible; overlay below uses the same value.
     */
    val backgroundOverlay: Color get() = Color(0x99000000)
    val backgroundPrimary: Color get() = primary
    val backgroundSecondary: Color get() = secondaryBackground
    /**
     * The four badge roles all resolve to accent and cannot be coloured separately without
     * changing this code.
     */
    val badge: Color get() = accent
    val badgeInner: Color get() = accent
    val badgeMiddle: Color get() = accent
    val badgeOuter: Color get() = accent
    val black: Color get() = Color.Black
    val block3: Color get() = secondaryBackground
    val blue: Color get() = secondary
    val body: Color get() = text
    val border: Color get() = hint
    val border2: Color get() = hint
    val borderColor: Color get() = hint
    val borderTertiary: Color get() = hint
    val brandColor1: Color get() = primary
    val cardBackground: Color get() = background
    val chevronTint: Color get() = hint
    val conciergeBackground: Color get() = secondary
    val conciergePointer: Color get() = Color.White
    val cursor: Color get() = primary
    val darkGrey: Color get() = Color(0xFF4A4C4F)
    val deprecatedButtonDefaultBackground: Color get() = primary
    val deprecatedButtonDefaultForeground: Color get() = Color.White
    /**
     * destructive, error and redHighlight share one fixed constant, so they keep the same colour
     * whatever the palette or isLight is.
     */
    val destructive: Color get() = Color(0xFFD0312D)
    val diamondColor: Color get() = accent
    val diamondInner: Color get() = accent
    val diamondMedium: Color get() = accent
    val diamondSmall: Color get() = accent
    val divider: Color get() = hint
    val error: Color get() = Color(0xFFD0312D)
    val focusedIndicator: Color get() = accent
    /**
     * The flash pair differs in kind: the off state follows text, while the on state below is
     * fixed white.
     */
    val flashOffBackground: Color get() = text
    val flashOnBackground: Color get() = Color.White
    val headerBackground: Color get() = background
    val headerText: Color get() = text
    val heading: Color get() = text
    val icon: Color get() = text
    val iconBackground: Color get() = secondaryBackground
    val iconButtonBackgroundActive: Color get() = secondaryBackground
    val iconDefault: Color get() = text
    val iconLeading: Color get() = text
    val iconTint: Color get() = text
    val iconTrailing: Color get() = text
    val imageBackground: Color get() = secondaryBackground
    val inactive: Color get() = hint
    /**
     * infoBackground is fixed while infoIconTint and infoText follow secondary, so assignFrom
     * changes only the foreground of an info element.
     */
    val infoBackground: Color get() = Color(0xFFE6EEF8)
    val infoIconTint: Color get() = secondary
    val infoText: Color get() = secondary
    val inputBackground: Color get() = secondaryBackground
    val inputText: Color get() = text
    val innerDiamondColor: Color get() = accent
    val interactive: Color get() = secondary
    val lightBrown: Color get() = Color(0xFFC8A27A)
    val link: Color get() = secondary
    val linkTextPrimary: Color get() = secondary
    val listCaption: Color get() = hint
    val listChevron: Color get() = hint
    val listText: Color get() = text
    val listTitle: Color get() = text
    val loadingIndicator: Color get() = primary
    val menuBackground: Color get() = secondaryBackground
    val middleDiamondColor: Color get() = accent
    val navigationBarBackground: Color get() = background
    val neutral: Color get() = hint
    val onBackground: Color get() = text
    val onCard: Color get() = text
    /**
     * Fixed white regardless of primary or isLight; OnPrimary, deprecatedButtonDefaultForeground
     * and textPrimaryInverse return the same.
     */
    val onPrimary: Color get() = Color.White
    val onSurface: Color get() = text
    val onboardingStatusBar: Color get() = background
    val outerDiamondColor: Color get() = accent
    val overlay: Color get() = Color(0x99000000)
    val placeholderBackground: Color get() = secondaryBackground
    val primaryGrey: Color get() = hint
    val primaryText: Color get() = text
    val progress: Color get() = primary
    val progressColor: Color get() = primary
    val redHighlight: Color get() = Color(0xFFD0312D)
    val restoredStatusBarColor: Color get() = background
    val rewardsCounter: Color get() = accent
    val rewardsCounterLabel: Color get() = text
    val rowBackground: Color get() = secondaryBackground
    val searchBarColor: Color get() = secondaryBackground
    val secondaryColor: Color get() = secondary
    val secondaryText: Color get() = hint
    val sectionBackground: Color get() = secondaryBackground
    val selectionBackground: Color get() = secondaryBackground
    val separator: Color get() = hint
    val separatorColor: Color get() = hint
    val snackbar: Color get() = background
    val statusBar: Color get() = background
    val statusBarColor: Color get() = background
    val subtitleText: Color get() = hint
    /**
     * The success and warning groups are fully fixed: background, icon tint and text never follow
     * the palette, and each group's tint and text share one constant.
     */
    val successBackground: Color get() = Color(0xFFE3F4E8)
    val successIconTint: Color get() = Color(0xFF1E7B3A)
    val successText: Color get() = Color(0xFF1E7B3A)
    val textCaptioning: Color get() = hint
    val textColor: Color get() = text
    val textDefault: Color get() = text
    val textHighlight: Color get() = accent
    val textPrimary: Color get() = text
    val textPrimaryInverse: Color get() = Color.White
    val textSecondary: Color get() = hint
    val titleColor: Color get() = text
    val titleColour: Color get() = text
    val titleText: Color get() = text
    val uncheckedThumb: Color get() = hint
    val uncheckedTrack: Color get() = hint
    val unfocusedIndicator: Color get() = hint
    val warningBackground: Color get() = Color(0xFFFFF4D6)
    val warningIconTint: Color get() = Color(0xFF8A5A00)
    val warningText: Color get() = Color(0xFF8A5A00)
    val white: Color get() = Color.White

    /**
     * Call-form accessors return the same value as the property of that name, read live on each
     * call; background(), surface() and text() reach palette colours directly, the rest go through
     * a role getter.
     */
    fun background(): Color = background
    fun borderColor(): Color = borderColor
    fun conciergeBackground(): Color = conciergeBackground
    fun conciergePointer(): Color = conciergePointer
    fun iconBackground(): Color = iconBackground
    fun iconTint(): Color = iconTint
    /**
     * The three diamond functions all resolve to accent through their role properties, so they
     * return equal values.
     */
    fun innerDiamondColor(): Color = innerDiamondColor
    fun lightBrown(): Color = lightBrown
    fun middleDiamondColor(): Color = middleDiamondColor
    fun outerDiamondColor(): Color = outerDiamondColor
    fun restoredStatusBarColor(): Color = restoredStatusBarColor
    fun statusBarColor(): Color = statusBarColor
    fun surface(): Color = surface
    fun text(): Color = text
    /**
     * textPrimary() passes through the textPrimary role to text, so it always equals text().
     */
    fun textPrimary(): Color = textPrimary
}

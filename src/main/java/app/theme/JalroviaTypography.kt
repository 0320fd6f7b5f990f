/*
 * Bundles the app's Compose text styles into one immutable value: nineteen base styles are
 * constructor properties with defaults, and many alternate names sit on top as getters that each
 * return one of those base styles. Screens read either kind of name from the same instance. Each
 * alias is a computed getter with no backing field, so replacing a base style through copy changes
 * every alias that points at it. Only the base properties take part in the generated equals,
 * hashCode, toString and copy.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Each default sets font family, weight, size, letter spacing, line height and decoration
 * explicitly, so these six attributes come from it when it is merged over another style. Sizes are
 * in sp, so they scale with the system font-size setting. The defaults are built per instance when
 * it is created, reading AppFonts at that moment. The navigation styles set line height equal to
 * font size (16 on 16, 24 on 24), which adds no leading around a single line.
 */
data class JalroviaTypography(
    val body: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.None
    ),
    val bodyBold: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.None
    ),
    val bodyUnderlined: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.Underline
    ),
    val button: TextStyle = TextStyle(
        fontFamily = AppFonts.TextMedium,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        lineHeight = 20.sp,
        textDecoration = TextDecoration.None
    ),
    val caption: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = 18.sp,
        textDecoration = TextDecoration.None
    ),
    val captionBold: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = 18.sp,
        textDecoration = TextDecoration.None
    ),
    val captionUnderlined: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = (-0.25).sp,
        lineHeight = 18.sp,
        textDecoration = TextDecoration.Underline
    ),
    val code: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        letterSpacing = 8.sp,
        lineHeight = 40.sp,
        textDecoration = TextDecoration.None
    ),
    val heading: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        letterSpacing = (-0.75).sp,
        lineHeight = 28.sp,
        textDecoration = TextDecoration.None
    ),
    val heading2: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        letterSpacing = (-0.15).sp,
        lineHeight = 28.sp,
        textDecoration = TextDecoration.None
    ),
    val largeTitle: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 37.sp,
        letterSpacing = (-1).sp,
        lineHeight = 46.sp,
        textDecoration = TextDecoration.None
    ),
    val monospace: TextStyle = TextStyle(
        fontFamily = AppFonts.Monospace,
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        letterSpacing = 1.5.sp,
        lineHeight = 28.sp,
        textDecoration = TextDecoration.None
    ),
    val navigationActionTitle: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 16.sp,
        textDecoration = TextDecoration.None
    ),
    val navigationTitle: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = (-0.5).sp,
        lineHeight = 16.sp,
        textDecoration = TextDecoration.None
    ),
    val navigationTitleLarge: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        letterSpacing = (-0.75).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.None
    ),
    val smallBody: TextStyle = TextStyle(
        fontFamily = AppFonts.Text,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = (-0.44).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.None
    ),
    val smallBodyBold: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        letterSpacing = (-0.44).sp,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.None
    ),
    val title: TextStyle = TextStyle(
        fontFamily = AppFonts.TextBold,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        letterSpacing = (-1).sp,
        lineHeight = 40.sp,
        textDecoration = TextDecoration.None
    ),
    val tileHeader: TextStyle = TextStyle(
        fontFamily = AppFonts.TileHeader,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        textDecoration = TextDecoration.None
    )
) {

    // The names the screens read for these styles.
    val accent: TextStyle get() = bodyBold
    // Each read returns this instance's current base property. For example, copy(caption =
    // caption.copy(fontSize = 13.sp)) makes label, meta, listCaption, t1, caption1 and
    // captionDefault all read 13 sp, while captionSemiBold still follows captionBold at 12 sp.
    val action: TextStyle get() = button
    val balance: TextStyle get() = largeTitle
    val balanceHeader: TextStyle get() = heading
    val body1: TextStyle get() = body
    val bodyDefault: TextStyle get() = body
    val bodyMediumRegular: TextStyle get() = body
    // smallBody is 14 sp but keeps the same 24 sp line height as body, so its lines sit further
    // apart relative to their size.
    val bodySmall: TextStyle get() = smallBody
    val bodyText: TextStyle get() = body
    val bold: TextStyle get() = bodyBold
    val buttonMediumRegular: TextStyle get() = button
    val caption1: TextStyle get() = caption
    val captionDefault: TextStyle get() = caption
    // captionBold uses FontWeight.Bold, so this name resolves to weight 700, not a semi-bold
    // weight.
    val captionSemiBold: TextStyle get() = captionBold
    // h3 and h6 return the same heading2 style, so they render identically.
    val h3: TextStyle get() = heading2
    val h6: TextStyle get() = heading2
    val headline: TextStyle get() = heading
    val item: TextStyle get() = body
    val label: TextStyle get() = caption
    val listCaption: TextStyle get() = caption
    val meta: TextStyle get() = caption
    // Returns heading at 24 sp with -0.75 sp tracking, not the widely spaced code style at 32 sp
    // with 8 sp tracking.
    val otpInput: TextStyle get() = heading
    val p: TextStyle get() = smallBody
    val pendingBalance: TextStyle get() = largeTitle
    val pendingMessage: TextStyle get() = smallBody
    val regular: TextStyle get() = body
    val regularBold: TextStyle get() = bodyBold
    // Returns bodyBold, so its font is whatever AppFonts.TextBold holds.
    val robotoBold: TextStyle get() = bodyBold
    val screenHeader: TextStyle get() = heading
    val sectionHeader: TextStyle get() = heading
    val statusStyle: TextStyle get() = smallBody
    // Aliases cannot be passed to copy or the constructor. Changing what style shows means
    // changing body, which also moves body1, bodyDefault, bodyMediumRegular, bodyText, item and
    // regular.
    val style: TextStyle get() = body
    val subhead: TextStyle get() = heading2
    // subtitle, subtitle1 and subtitleStyle all resolve to title at 32 sp, which is larger than
    // heading at 24 sp.
    val subtitle: TextStyle get() = title
    val subtitle1: TextStyle get() = title
    val subtitleStyle: TextStyle get() = title
    val t1: TextStyle get() = caption
    val titleStyle: TextStyle get() = title
    val titleXsBold: TextStyle get() = heading
    // xlRegular, balance and pendingBalance share largeTitle, the largest size here at 37 sp with
    // a 46 sp line height.
    val xlRegular: TextStyle get() = largeTitle
}

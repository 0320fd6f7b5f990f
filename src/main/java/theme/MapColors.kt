package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The colours the map draws its selections in: a highlighted store unit and a selected amenity icon. */
object MapColors {
    val unitHighlight: Color = AppColors.highlight.copy(alpha = 0.6f)
    val unitHighlightStroke: Color = AppColors.highlight
    val amenityHighlight: Color = AppColors.secondary
}

/** The fixed palette under the name the shaped background reads. */
typealias ColorPalette = app.theme.AppColors

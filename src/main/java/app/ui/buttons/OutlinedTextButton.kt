/*
 * Renders a borderless button with a transparent background that shows an image followed by padded
 * text in the theme's primary color. Clicking it does nothing, because onClick points to an empty
 * function.
 */
package app.ui.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.brarelix.jalrovia.promos.R

@Composable
fun OutlinedTextButton(
    imageRes: Int,
    text: String,
) {
    OutlinedButton(
        onClick = ::onClickNoOp,
        border = null,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(all = dimensionResource(R.dimen.space_unit_0_5)),
    ) {
        // The same string resource serves as content description whatever imageRes is passed.
        Image(
            painter = painterResource(imageRes),
            contentDescription = stringResource(R.string.content_description_image)
        )
        // The start padding reuses the button's half-unit spacing to separate the text from the
        // image.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.space_unit_0_5)),
            style = AppTheme.typography.button,
            color = AppTheme.colors.primary
        )
    }
}

private fun onClickNoOp() {}

/*
 * Draws a drawable image followed by a text label inside an outlined button that has no border, a
 * transparent background and an empty click handler, so the pair is laid out with button padding
 * but does nothing when tapped.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.views

import androidx.annotation.DrawableRes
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
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.promos.R

@Composable
fun ImageWithText(@DrawableRes imageId: Int, text: String) {
    // The same half space unit sets both the button's inner padding and the gap before the text.
    OutlinedButton(
        onClick = {},
        border = null,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(dimensionResource(R.dimen.space_unit_0_5))
    ) {
        Image(
            painter = painterResource(imageId),
            contentDescription = stringResource(R.string.content_description_image)
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.space_unit_0_5)),
            color = JalroviaTheme.colors.textPrimary,
            style = JalroviaTheme.typography.body,
        )
    }
}

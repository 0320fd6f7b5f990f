/*
 * Shows a full-screen loading state. The system bars and the background take the theme background
 * colour, the logo sits centred, and a round-capped progress spinner sits between the logo and the
 * bottom edge. ConstraintLayout positions both children through references created in its scope.
 */
package com.brarelix.jalrovia.design.compose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppTheme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.compose.components.ColoredSystemBarEffect

@Composable
fun LoadingView() {
    // Both bars use the same background colour as the layout, so they match the screen.
    ColoredSystemBarEffect(
        statusBarColor = ThemeColors.background,
        navigationBarColor = ThemeColors.background,
    )
    ConstraintLayout(
        Modifier
            .background(ThemeColors.background)
            .fillMaxSize()) {
        // Each constrainAs call binds one of these references to one child, and the constraints
        // link to them by name.
        val (logo, indicator) = createRefs()
        Image(
            painter = painterResource(id = com.brarelix.jalrovia.design.R.drawable.logo_jalrovia),
            contentDescription = "",
            modifier = Modifier.constrainAs(logo) {
                // Linking all four sides to the parent centres the logo both vertically and
                // horizontally.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        CircularProgressIndicator(
            modifier = Modifier
                .size(AppTheme.spacing.large)
                .constrainAs(indicator) {
                    // Placed below the logo, centred horizontally
                    top.linkTo(logo.bottom)
                    // With its top on the logo's bottom and its bottom on the parent's bottom, the
                    // spinner is centred in the space below the logo rather than placed directly
                    // under it.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ThemeColors.primary,
            strokeCap = StrokeCap.Round
        )
    }
}

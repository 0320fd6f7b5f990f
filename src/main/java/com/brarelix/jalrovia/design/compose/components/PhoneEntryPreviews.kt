/*
 * Holds composable lambdas in a singleton: a clear icon on a rounded neutral fill, and two sample
 * PhoneEntryItem renderings with fixed number, country code, label and list. The properties are
 * var, so code elsewhere can replace a lambda and later callers get the replacement.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.brarelix.jalrovia.design.R

import app.theme.AppColors
import app.theme.AppTheme

// Composable content shared by the phone entry item and its previews.
object PhoneEntryPreviews {
    /**
     * The glyph is tinted with the theme background color and drawn over an AppColors.neutral fill
     * shaped by the theme corner radius.
     */
    var clearIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_clear),
            contentDescription = "",
            modifier = Modifier.background(
                AppColors.neutral,
                RoundedCornerShape(AppTheme.spacing.cornerRadius),
            ),
            tint = AppTheme.colors.background,
        )
    }

    /**
     * Both callbacks are no-ops, so any change PhoneEntryItem reports through them is discarded.
     */
    var phoneEntryPreview: @Composable () -> Unit = {
        val countryCodes = listOf("+61", "+64")

        PhoneEntryItem(
            initialMobileNumber = "123456789",
            initialCountryCode = "+00",
            label = "Mobile phone",
            onMobileNumber = { },
            onCountryCode = { },
            countryCodes = countryCodes
        )
    }

    var phoneEntryPreviewAlt: @Composable () -> Unit = {
        val countryCodes = listOf("+61", "+64")

        PhoneEntryItem(
            initialMobileNumber = "123456789",
            initialCountryCode = "+00",
            label = "Mobile phone",
            onMobileNumber = { },
            onCountryCode = { },
            countryCodes = countryCodes
        )
    }
}

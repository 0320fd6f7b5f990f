/*
 * Top-level composable lambdas that serve as ready-made sample content: a clear icon on a rounded,
 * coloured background, and two name-entry items with fixed values. Each one can be passed wherever
 * a @Composable () -> Unit slot is expected.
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

val clearIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.background(
            color = AppColors.iconBackground(),
            shape = RoundedCornerShape(AppTheme.dimens.spacing)
        ),
        painter = painterResource(R.drawable.ic_clear),
        contentDescription = "",
        tint = AppTheme.colors.icon
    )
}

/**
 * Uses a lowercase two-word value, unlike the single capitalised word below. The no-op callback
 * discards edits, so the name never changes.
 */
val nameEntryPreviewSmith: @Composable () -> Unit = {
    NameEntryItem(
        name = "john smith",
        label = "First Name",
        onNameChanged = {}
    )
}

val nameEntryPreviewJohn: @Composable () -> Unit = {
    NameEntryItem(
        name = "John",
        label = "First Name",
        onNameChanged = {}
    )
}

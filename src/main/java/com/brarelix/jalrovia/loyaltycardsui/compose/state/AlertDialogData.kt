/*
 * Content for one alert dialog: title, text, a required primary button and an optional secondary
 * one.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

data class AlertDialogData(
    val title: String,
    val text: String,
    val primaryButtonText: String,
    val primaryAction: () -> Unit,
    val secondaryButtonText: String?,
    val secondaryAction: (() -> Unit)?
)

package com.brarelix.jalrovia.loyaltycardsui.compose.state

import androidx.compose.material.SnackbarDuration

/**
 * Represents a UI state for displaying a Snackbar message.
 *
 * Encapsulates all information required to show a Snackbar, including its message, duration,
 * type, optional action label, and click behavior.
 *
 * @property type The visual style/type of the Snackbar.
 * @property message The text message to display in the Snackbar.
 * @property duration The amount of time the Snackbar should remain visible (e.g., Short, Long, Indefinite).
 * @property actionLabel Optional text label for a Snackbar action button.
 * @property onActionClicked Optional lambda function to be invoked when the action button is clicked.
 */
data class SnackbarUIState(
    val type: JalroviaPlusSnackBarType,
    val message: String,
    val duration: SnackbarDuration,
    val actionLabel: String?,
    val onActionClicked: (() -> Unit)?,
)

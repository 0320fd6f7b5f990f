package com.brarelix.jalrovia.loyaltycardsui.compose.component

/**
 * Valid text never shows an error, whatever showError holds.
 */
data class ValidatingTextFieldState(
    val text: String,
    val isValid: Boolean,
    val showError: Boolean
) {
    /**
     * This method checks that the text field has an invalid entry AND
     * that we want to show an error against the entry field.
     */
    fun shouldShowError(): Boolean {
        return !isValid && showError
    }
}

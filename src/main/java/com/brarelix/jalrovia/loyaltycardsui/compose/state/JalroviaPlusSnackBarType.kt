/*
 * Kinds of snackbar a caller can ask showSnackbar to display.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

enum class JalroviaPlusSnackBarType {
    SUCCESS,
    FAILURE,
    SIMPLE_ACTION;
}

/*
 * Shows an instant draw error: if the title or the body has text, both are shown, with null turned
 * into empty text; otherwise a generic unknown error is shown.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import androidx.compose.runtime.Composable

import com.brarelix.jalrovia.design.compose.components.displayError
import com.brarelix.jalrovia.design.compose.components.genericError
import com.brarelix.jalrovia.promos.R

@Composable
fun ShowInstantDrawError(
    title: String?,
    body: String?,
    goBack: () -> Unit
) {
    // A null title with body "Expired" still takes this branch and shows an empty title.
    if (title.isNullOrEmpty().not() || body.isNullOrEmpty().not()) {
        displayError(
            title.orEmpty(),
            body.orEmpty(),
            onBack = { goBack() }
        )
    } else {
        genericError(
            title = R.string.generic_unknown_error_title,
            body = R.string.something_went_wrong_beyond_control,
            onBack = { goBack() }
        )
    }
}

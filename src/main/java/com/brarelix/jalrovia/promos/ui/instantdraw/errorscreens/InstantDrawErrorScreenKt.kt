/*
 * Picks which error message to show and wires its action to goBack.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens

import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.errorMessage
import com.brarelix.jalrovia.design.compose.components.messageWithAction
import com.brarelix.jalrovia.promos.R

@Composable
fun ErrorContent(title: String?, subtitle: String?, goBack: () -> Unit) {
    // Without any title or subtitle a generic error message is shown
    if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) {
        errorMessage(
            R.string.generic_unknown_error_title,
            R.string.something_went_wrong_beyond_control,
            onClick = { goBack() }
        )
    } else {
        // One part may still be null or empty, and null becomes "", so a null title with subtitle
        // "Expired" renders an empty title above "Expired".
        messageWithAction(title = title ?: "", body = subtitle ?: "", onClick = { goBack() })
    }
}

/*
 * Shows a loading view while BranchLinkHandler.openDeepLink resolves the link, passing onSuccess
 * straight through. Its failure callback flips an error flag, which swaps in an error view whose
 * button calls onComplete.
 */
package com.brarelix.jalrovia.promos.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.util.BranchLinkHandler
import com.brarelix.jalrovia.design.compose.views.ErrorView
import com.brarelix.jalrovia.design.compose.views.LoadingView
import com.brarelix.jalrovia.promos.R

@Composable
fun PromotionLoadingScreen(link: String, activity: Activity, onSuccess: (String) -> Unit, onComplete: () -> Unit) {
  var error by remember { mutableStateOf(false) }
  // Keyed on Unit, the effect runs once when the screen enters composition and is not restarted by
  // recomposition or by a new link value.
  LaunchedEffect(Unit) {
    BranchLinkHandler.openDeepLink(activity, link, onSuccess) {
      error = true
    }
  }

  if (error) {
    val errorTitle = stringResource(id = R.string.generic_unknown_error_title)
    val errorMessage = stringResource(id = R.string.something_went_wrong_beyond_control)
    ErrorView(
        title = errorTitle,
        body = errorMessage,
        onCtaClick = onComplete
    )
  } else {
    LoadingView()
  }
}

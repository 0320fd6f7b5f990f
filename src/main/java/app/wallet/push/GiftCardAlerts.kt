/*
 * Shows a dark, non-cancelable error screen for gift card failures. It offers an OK action
 * supplied by the caller and a customer support action that opens the gift card support URL in a
 * browser.
 */
package app.wallet.push

import android.content.Context
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.UseCaseFragment
import com.brarelix.jalrovia.design.arch.showErrorAndHandle
import com.brarelix.jalrovia.design.result.ResultActivity
import app.featureconfig.FeatureManager
import app.ui.helpers.openUrlInBrowser

fun UseCaseFragment.displayUnrecoverableAlert(
    context: Context,
    throwable: Throwable,
    titleResId: Int,
    messageResId: Int,
    featureManager: FeatureManager,
    screenAction: ScreenName? = null,
    params: Map<String, Any?>? = null,
    onPrimary: (UseCaseFragment) -> Unit
) {
    // The support URL comes from remote config when that value is set and non-blank, otherwise
    // from the bundled string resource.
    val supportUrl = GooglePayHelper.getGiftCardUrls(featureManager, context).support
    // The secondary button calls openSupportUrl with the URL captured above, and the primary
    // button runs the caller's onPrimary.
    showErrorAndHandle(
        activity = context,
        throwable = throwable,
        style = ResultActivity.ResultStyle.DARK,
        presetAlertModel = AlertModel(
            context = context,
            title = getString(titleResId),
            message = getString(messageResId),
            iconResId = 0,
            positiveActionTextResId = R.string.ok,
            negativeActionTextResId = R.string.button_customer_support
        ),
        screenAction = screenAction,
        screenParams = params,
        primaryAction = onPrimary,
        secondaryAction = { openSupportUrl(this, supportUrl, it) },
        cancelable = false
    )
}

/**
 * Launches the browser from the fragment's host activity, which requireActivity requires to be
 * attached.
 */
private fun openSupportUrl(fragment: UseCaseFragment, supportUrl: String, it: UseCaseFragment) {
    openUrlInBrowser(fragment.requireActivity(), supportUrl)
}

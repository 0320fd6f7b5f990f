/*
 * Shows an alert for a failed gift card operation from any UseCaseFragment. The support URL is
 * resolved from feature configuration first. Then the throwable, alert text, dark style and
 * analytics data are passed to processResultFragmentException, together with both button
 * callbacks.
 */
package com.brarelix.jalrovia.cards

import android.content.Context
import androidx.annotation.StringRes
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.UseCaseFragment
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.design.result.ResultActivity
import app.featureconfig.FeatureManager
import app.ui.helpers.openUrlInBrowser
import app.wallet.push.GooglePayHelper

/**
 * Shows a dark unrecoverable-error alert that cannot be dismissed, where OK runs onCloseClick and
 * the second button opens gift card customer support.
 */
fun UseCaseFragment<*, *, *>.displayUnrecoverableAlert(
    context: Context,
    throwable: Throwable,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    featureManager: FeatureManager,
    screenName: ScreenName? = null,
    analyticsParameters: Map<ParameterName, Any?>? = null,
    onCloseClick: () -> Unit,
) {
    // Resolved once, before the alert is built, so the secondary button opens the URL that held at
    // this moment.
    val customerSupportUrl = GooglePayHelper.getGiftCardUrls(featureManager, context).support

    // Title and message become strings here through the fragment, while the button labels stay as
    // resource ids. screenName and analyticsParameters are forwarded unchanged, even when null.
    // requireActivity in the secondary callback throws IllegalStateException if the fragment is no
    // longer attached when that button is pressed.
    processResultFragmentException(
        context = context,
        throwable = throwable,
        style = ResultActivity.ResultStyle.DARK,
        model = AlertModel(
            context = context,
            title = getString(titleRes),
            message = getString(messageRes),
            iconId = 0,
            primaryButtonTextId = R.string.ok,
            secondaryButtonTextId = R.string.button_customer_support,
            cancellable = false,
        ),
        screenName = screenName,
        data = analyticsParameters,
        onPrimary = { onCloseClick() },
        onSecondary = { requireActivity().openUrlInBrowser(customerSupportUrl) },
    )
}

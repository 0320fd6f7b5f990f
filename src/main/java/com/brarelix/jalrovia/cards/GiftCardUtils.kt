package com.brarelix.jalrovia.cards

import android.content.Context
import androidx.annotation.StringRes
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.UseCaseFragment
import com.brarelix.jalrovia.design.arch.showUnrecoverableAlert
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.utils.ScreenSecurity
import app.featureconfig.FeatureManager

/**
 * Shows a dark unrecoverable-error alert where OK runs onPrimary and the second button opens gift
 * card customer support.
 */
fun UseCaseFragment<*, *, *>.displayUnrecoverableAlert(
    context: Context,
    throwable: Throwable,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    featureManager: FeatureManager,
    screenName: ScreenName? = null,
    properties: Map<String, Any?>? = null,
    onPrimary: (Any?) -> Unit,
) {
    // Resolved once when the alert is built, not when the support button is pressed.
    val customerSupportUrl = GiftCardLinks.resolve(featureManager, context).supportUrl

    showUnrecoverableAlert(
        context = context,
        throwable = throwable,
        resultStyle = ResultActivity.ResultStyle.DARK,
        alertModel = AlertModel(
            context = context,
            title = getString(titleRes),
            message = getString(messageRes),
            0,
            buttonPositive = R.string.ok,
            buttonNegative = R.string.button_customer_support,
        ),
        screenName = screenName,
        properties = properties,
        positiveButtonAction = onPrimary,
        negativeButtonAction = {
            ScreenSecurity.openUrl(requireActivity(), customerSupportUrl)
        },
        finishOnDismiss = false,
    )
}

/*
 * Extends any UseCaseFragment to show an unrecoverable error as a dark-styled alert with an OK
 * button and a customer support button, handing it to processFragmentException. The support URL is
 * taken from the region config, read through the remote config manager before the alert is built.
 * When the secondary button is chosen, the callback opens that URL and reports the result as
 * handled. Every other result returns false and is left to processFragmentException.
 */
package com.jalrovia.cards

import android.content.Context
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.ui.R
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.processFragmentException
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.KeyboardUtils

fun <F : UseCaseFragment<*, *>> F.displayUnrecoverableAlert(
    context: Context,
    throwable: Throwable,
    titleId: Int,
    messageId: Int,
    remoteConfigManager: RemoteConfigManager,
    name: ScreenName? = null,
    map: Map<ParameterName, Any>? = null,
    onPrimary: F.() -> Unit
) {
    // The URL is resolved once, when this function runs. The callback keeps using that value even
    // if the config changes before the user taps.
    val customerSupportUrl = DefaultPayAppChecker.instance.getRegionConfig(remoteConfigManager, context).supportUrl

    processFragmentException(
        context = context,
        throwable = throwable,
        resultStyle = ResultActivity.ResultStyle.DARK,
        alertModel = AlertModel(
            context,
            getString(titleId),
            getString(messageId),
            0,
            R.string.ok,
            R.string.button_customer_support
        ),
        screenName = name,
        parameters = map,
        onPrimary = onPrimary,
        onEveryResult = { activity, alertResult ->
            var isHandled = false
            if (alertResult == AlertResult.SECONDARY) {
                KeyboardUtils.openUrl(activity, customerSupportUrl)
                isHandled = true
            }
            // Return true if handled, false otherwise
            isHandled
        }
    )
}

package com.brarelix.jalrovia.design.arch

import android.app.Activity
import android.content.Context
import android.os.Build
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.result.ResultActivity
import timber.log.Timber
import app.util.tag

/**
 * createDefaultErrorModel function creates an AlertModel object with default
 * values for error dialogs
 * @param fragment UseCaseFragment, the UseCaseFragment that triggered the error
 * @param context Context, the context of the fragment
 * @return AlertModel, the AlertModel object with default values for error dialogs
 */
private fun createDefaultErrorModel(
    fragment: UseCaseFragment<*, *, *>,
    context: Context,
): AlertModel {
    // The default offers "try again" as primary and "cancel" as secondary, mapped to onPrimary and
    // onSecondary.
    return AlertModel(
        context = context,
        title = fragment.getString(R.string.title_error_dialog),
        message = fragment.getString(R.string.generic_message_error_dialog),
        0,
        primaryButtonTextId = R.string.try_again,
        secondaryButtonTextId = R.string.cancel,
    )
}

/**
 * processResultFragmentException function logs the error, shows an error dialog to the user
 * and handles the user's response
 * @receiver UseCaseFragment, the UseCaseFragment that triggered the error
 * @param context Context, the context of the fragment
 * @param throwable Throwable, the error that occurred
 * @param style ResultStyle, the style of the result activity
 * @param model AlertModel, the AlertModel object to display to the user
 * @param screen ScreenName, optional, the ScreenName object to track analytics
 * @param trackingData Map<ParameterName, Any>?, optional, the tracking data to track analytics
 * @param onPrimary (UseCaseFragment<*, *, *>) -> Unit, the callback to handle the primary button click
 * @param onSecondary ((UseCaseFragment<*, *, *>) -> Unit)?, optional, the callback to handle the secondary button click
 * @param onTertiary ((UseCaseFragment<*, *, *>) -> Unit)?, optional, the callback to handle the tertiary button click
 * @param onNoResult ((UseCaseFragment<*, *, *>) -> Unit)?, optional, the callback for any other result
 * @param showCorner Boolean, accepted from callers; the result screen has no such option
 *  */
fun UseCaseFragment<*, *, *>.processResultFragmentException(
    context: Context,
    throwable: Throwable,
    style: ResultActivity.ResultStyle,
    model: AlertModel = createDefaultErrorModel(this, context),
    screen: ScreenName? = null,
    trackingData: Map<ParameterName, Any>? = null,
    onPrimary: (UseCaseFragment<*, *, *>) -> Unit,
    onSecondary: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    onTertiary: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    onNoResult: ((UseCaseFragment<*, *, *>) -> Unit)? = null,
    showCorner: Boolean = true
) {
    // Logged with the throwable before the dialog, so it is recorded even if the dialog is
    // dismissed.
    Timber.e(throwable, "FRAGMENT[${tag(this)}]: error: ${throwable.localizedMessage}")

    ResultActivity.launcher.launchFromFragment(
        fragment = this,
        style = style,
        model = model,
        screenName = screen,
        screenParams = trackingData?.mapKeys { it.key.toString() },
    ) { result ->

        val alertResult = if (result.resultCode == Activity.RESULT_OK) {
            // API 33+ uses the typed getter. Older versions use a safe cast, so a missing or
            // foreign extra becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
            } else {
                result.data?.getSerializableExtra("ARG_RESULT") as? AlertResult
            }
        } else {
            // Any result code other than RESULT_OK goes to onNoResult.
            null
        }

        // PRIMARY always calls onPrimary. SECONDARY and TERTIARY do nothing when their callback is
        // null. Null or any other value, including CANCEL, goes to onNoResult.
        when (alertResult) {
            AlertResult.PRIMARY -> onPrimary(this)
            AlertResult.SECONDARY -> onSecondary?.invoke(this)
            AlertResult.TERTIARY -> onTertiary?.invoke(this)
            else -> onNoResult?.invoke(this)
        }
    }
}

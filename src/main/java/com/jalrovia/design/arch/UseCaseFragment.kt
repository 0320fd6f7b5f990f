/*
 * Shows an error screen through ResultActivity for a thrown exception and sends the user's choice
 * back to one of up to four callbacks on the fragment. processResultFragmentException is the entry
 * point. createErrorModel supplies a default retry/cancel model, and createResultListener maps
 * each AlertResult to a callback.
 */
package com.jalrovia.design.arch

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.common.util.ObjectDescriber
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import com.jalrovia.design.result.ResultActivity

/**
 * The default model is built from context at each call. screenName, screenViewParameters and
 * callback are forwarded to ResultActivity unchanged.
 */
fun <F : UseCaseFragment<*, *>> F.processResultFragmentException(
    context: Context,
    throwable: Throwable,
    style: ResultActivity.ResultStyle,
    model: AlertModel = createErrorModel(context),
    screenName: ScreenName? = null,
    screenViewParameters: Map<ParameterName, Any>? = null,
    onPrimary: (F) -> Unit,
    onSecondary: ((F) -> Unit)? = null,
    onTertiary: ((F) -> Unit)? = null,
    onCancel: ((F) -> Unit)? = null,
    callback: ((FragmentActivity, AlertResult) -> Boolean)? = null
) {
    k.a.a.f(throwable, "FRAGMENT[${ObjectDescriber.describeClass(this)}]: error: ${throwable.localizedMessage}")

    ResultActivity.showFromFragment(
        fragment = this,
        resultStyle = style,
        model = model,
        screenName = screenName,
        screenViewParameters = screenViewParameters,
        callback = callback,
        onResult = createResultListener(onPrimary, onSecondary, onTertiary, onCancel)
    )
}

/**
 * The buttons are passed as resource ids: try_again for the primary action and cancel for the
 * secondary one. Colors are not animated.
 */
private fun <F : UseCaseFragment<*, *>> F.createErrorModel(context: Context): AlertModel {
    return AlertModel(
        context,
        title = getString(R.string.title_error_dialog),
        message = getString(R.string.generic_message_error_dialog),
        okButton = R.string.try_again,
        cancelButton = R.string.cancel,
        shouldAnimateColors = false
    )
}

private fun <F : UseCaseFragment<*, *>> createResultListener(
    onPrimary: (F) -> Unit,
    onSecondary: ((F) -> Unit)?,
    onTertiary: ((F) -> Unit)?,
    onCancel: ((F) -> Unit)?
): (F, AlertResult?) -> Unit {
    // PRIMARY always reaches onPrimary. SECONDARY and TERTIARY run only if their callbacks were
    // given. Any other result, null included, goes to onCancel. For example, r = null with
    // onCancel null does nothing.
    return { f, r ->
        when (r) {
            AlertResult.PRIMARY -> onPrimary.invoke(f)
            AlertResult.SECONDARY -> onSecondary?.invoke(f)
            AlertResult.TERTIARY -> onTertiary?.invoke(f)
            else -> onCancel?.invoke(f)
        }
    }
}

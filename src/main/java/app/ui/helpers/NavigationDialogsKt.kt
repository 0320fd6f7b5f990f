/*
 * Fragment and NavController helpers that guard navigation against a stale current destination,
 * launch a text share chooser, and build dialogs from string resources. Each dialog helper ends in
 * showDialog, which forwards to the activity-level showDialog, so resource ids are turned into
 * strings with getString before the activity receives them. A resource id of 0 marks an omitted
 * button or, in showDialogIfTitled, an omitted dialog.
 */
package app.ui.helpers

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.alert2.DialogHandle
import com.brarelix.jalrovia.design.R

/**
 * Navigates with [actionId] only while [currentDestinationId] is the current destination.
 */
fun androidx.navigation.NavController.navigateIfCurrent(
    @IdRes currentDestinationId: Int,
    @IdRes actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    // A null current destination or any other destination makes this a no-op, which drops repeated
    // triggers once the first navigation has already moved on.
    if (currentDestination?.id == currentDestinationId) navigate(actionId, args, navOptions)
}

/**
 * Navigates with [direction] only if its action is available on the current destination.
 */
fun androidx.navigation.NavController.navigateTo(
    direction: NavDirections,
    navigatorExtras: androidx.navigation.Navigator.Extras? = null
) {
    // When the current destination has no such action the call is skipped without error instead of
    // letting navigate throw.
    if (currentDestination?.getAction(direction.actionId) != null) {
        if (navigatorExtras != null) this.navigate(direction, navigatorExtras)
        else this.navigate(direction)
    }
}

fun Fragment.shareText(body: String, subject: String) = startActivity(Intent.createChooser(
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, body)
        putExtra(Intent.EXTRA_SUBJECT, subject)
        type = "text/plain"
    }, null))

/**
 * negativeResId 0 becomes a null negative label, so the dialog shows only the positive button.
 */
fun Fragment.showErrorDialog(
    message: CharSequence?,
    @StringRes titleResId: Int = R.string.title_error_dialog,
    @StringRes positiveResId: Int = R.string.ok,
    @StringRes negativeResId: Int = 0,
    callback: ((DialogHandle) -> Unit)? = null
) = showDialog(
    getString(titleResId),
    message,
    getString(positiveResId),
    negativeResId.takeUnless { it == 0 }?.run { getString(this) },
    callback = callback
)

fun Fragment.showDialog(
    title: CharSequence?,
    message: CharSequence?,
    positive: CharSequence? = getString(R.string.ok),
    negative: CharSequence? = null,
    neutral: CharSequence? = null,
    cancelable: Boolean = true,
    callback: ((DialogHandle) -> Unit)? = null
) = requireActivity().showDialog(
    message = message, title = title, positiveText = positive, neutralText = neutral,
    negativeText = negative, cancelable = cancelable, callback = callback
)

fun Fragment.showDialogIfTitled(
    @StringRes titleResId: Int = 0,
    @StringRes messageResId: Int = R.string.title_error_dialog,
    @StringRes positiveResId: Int = R.string.ok,
    @StringRes negativeResId: Int = 0,
    cancelable: Boolean = true,
    callback: ((DialogHandle) -> Unit)? = null
) {
    // With the default titleResId of 0 nothing is shown at all; callers must pass a title for the
    // dialog to appear.
    titleResId.takeUnless { it == 0 }?.apply {
        showDialog(
            getString(this),
            getString(messageResId),
            getString(positiveResId),
            negativeResId.takeUnless { it == 0 }?.run { getString(this) },
            cancelable = cancelable,
            callback = callback
        )
    }
}

/**
 * localizedMessage may be null, which gives the generic error message.
 */
fun Fragment.showThrowableDialog(throwable: Throwable) = showErrorDialog(throwable.localizedMessage)

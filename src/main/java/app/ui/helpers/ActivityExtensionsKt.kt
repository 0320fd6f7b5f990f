/*
 * Activity helpers for finishing with a result, reading results back, keyboard and window flags,
 * opening a browser and showing dialogs. Results leave through setResult before finish, and
 * resultExtra reads them back only for RESULT_OK. Dialog requests flow from showErrorDialog into
 * showDialog, which fills in default strings and hands off to DialogHandle with the support
 * fragment manager. showAlertDialog instead builds a styled AlertDialog directly.
 */
package app.ui.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.alert2.DialogHandle
import com.brarelix.jalrovia.design.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.core.os.bundleOf

/**
 * The result code must be set before finish(), so the caller receives it together with the
 * optional intent.
 */
fun Activity.finishWithResult(success: Boolean, intent: Intent? = null) {
    setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
    finish()
}

/**
 * Wraps argsResult under the "ARG_RESULT" key and sets the intent action to the finishing
 * activity's runtime simple class name. bundleOf throws IllegalArgumentException for value types a
 * Bundle cannot hold.
 */
fun Activity.finishWithArgs(success: Boolean, argsResult: Any?) {
    val intent = Intent(this, Activity::class.java)
    intent.putExtras(bundleOf("ARG_RESULT" to argsResult))
    intent.action = javaClass.simpleName
    finishWithResult(success, intent)
}

val Intent.emptyMessage: CharSequence get() = ""

/**
 * Returns null for any non-OK result code, when the intent is missing, or when the key is absent.
 */
fun ActivityResult.resultExtra(key: String): String? {
    return if (resultCode == Activity.RESULT_OK) {
        data?.getStringExtra(key)
    } else {
        null
    }
}

/**
 * Does nothing when the activity has no window.
 */
fun Activity.resizeWindowForKeyboard() {
    window?.let {
        val rootView = it.decorView.rootView
        // Falls back to the window's soft input mode when the keyboard could not be hidden directly
        if (!rootView.hideKeyboard()) {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK opens the browser as its own task. Only ActivityNotFoundException is
 * caught, for example when no app handles the URI. That case becomes the browser-not-found error
 * dialog, and any other exception propagates.
 */
fun FragmentActivity.openInBrowser(uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ContextCompat.startActivity(this, intent, null)
    } catch (e: ActivityNotFoundException) {
        showErrorDialog(getString(R.string.browser_not_found_message), R.string.browser_not_found_title)
    }
}

fun FragmentActivity.openUrlInBrowser(url: String) {
    openInBrowser(Uri.parse(url))
}

@Suppress("Deprecation")
fun Activity.setSecureFlag(isSecure: Boolean) {
    if (isSecure) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/**
 * A neutralBtnLabelRes of 0 means no neutral button. Every other resource ID is resolved with
 * getString before delegating to showDialog.
 */
fun FragmentActivity.showErrorDialog(
    msg: CharSequence,
    @StringRes titleRes: Int = R.string.title_error_dialog,
    @StringRes positiveBtLabeRes: Int = R.string.ok,
    @StringRes neutralBtnLabelRes: Int = 0
) =
    showDialog(
        message = msg,
        title = getString(titleRes),
        positiveText = getString(positiveBtLabeRes),
        neutralText = if (neutralBtnLabelRes == 0) null else getString(neutralBtnLabelRes)
    )

/**
 * Null title, message or positive label are replaced with the generic error title, the generic
 * error message and OK. The neutral and negative labels stay null, so those buttons are left out.
 */
fun FragmentActivity.showDialog(
    message: CharSequence?,
    title: CharSequence?,
    positiveText: CharSequence? = getString(R.string.ok),
    neutralText: CharSequence? = null,
    negativeText: CharSequence? = null,
    cancelable: Boolean = true,
    callback: ((dialog: DialogHandle) -> Unit)? = null
): DialogHandle = DialogHandle.show(
    title ?: getString(R.string.title_error_dialog),
    message ?: getString(R.string.generic_message_error_dialog),
    positiveText ?: getString(R.string.ok),
    neutralText,
    negativeText,
    cancelable,
    supportFragmentManager,
    callback
)

@Suppress("unused")
fun FragmentActivity.showAlertDialog(
    title: CharSequence? = null,
    message: CharSequence,
    positiveText: CharSequence? = getString(R.string.ok),
    negativeText: CharSequence? = getString(R.string.cancel),
    cancelable: Boolean = true,
    neutralText: CharSequence? = null,
    onClickListener: DialogInterface.OnClickListener? = null,
    onDismissListener: DialogInterface.OnDismissListener? = null
) {
    val builder = AlertDialogBuilder(this, R.style.CustomAlertDialog).apply {
        if (!title.isNullOrEmpty()) {
            setTitle(title)
        }
        setMessage(message)
        if (!positiveText.isNullOrEmpty()) {
            // The positive and negative buttons call dismiss() before forwarding to
            // onClickListener. The one listener serves all buttons, so it tells them apart by
            // `which`.
            setPositiveButton(positiveText) { dialog, which ->
                dialog.dismiss()
                onClickListener?.onClick(dialog, which)
            }
        }
        if (!negativeText.isNullOrEmpty()) {
            setNegativeButton(negativeText) { dialog, which ->
                dialog.dismiss()
                onClickListener?.onClick(dialog, which)
            }
        }
        if (!neutralText.isNullOrEmpty()) {
            // Unlike the other two buttons, the neutral handler does not call dismiss() itself.
            setNeutralButton(neutralText) { dialog, which ->
                onClickListener?.onClick(dialog, which)
            }
        }
        setOnDismissListener { dialog ->
            onDismissListener?.onDismiss(dialog)
        }
        setCancelable(cancelable)
    }

    builder.show()
}

/**
 * Falls back to the currently focused view and returns silently when both are null.
 */
fun Activity.showKeyboardFor(view: View?) {
    val pView = view ?: this.currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(pView, InputMethodManager.SHOW_IMPLICIT)
}

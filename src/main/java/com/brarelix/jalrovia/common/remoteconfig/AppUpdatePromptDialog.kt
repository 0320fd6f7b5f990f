/*
 * Shows an update prompt whose title, message, buttons and cancelability depend on the
 * AppUpdateAction subtype. newInstance puts the action in the arguments Bundle, onCreate reads it
 * back (falling back to None), onCreateDialog builds the AlertDialog, and click handlers attached
 * once the dialog shows route presses by that same action. After the user acts on a Suggest prompt
 * its version is saved to shared preferences, and shouldShow hides a Suggest whose version equals
 * the last-suggested value it is given.
 */
package com.brarelix.jalrovia.common.remoteconfig

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brarelix.jalrovia.common.R
import com.brarelix.jalrovia.common.storage.PreferenceOptionalDelegate
import timber.log.Timber
import app.util.restartApp

class AppUpdatePromptDialog(
    sharedPreferences: SharedPreferences,
    private val dismissPromptListener: () -> Unit
) : DialogFragment() {
    /**
     * Assigned in onCreate; buildDialog and both click handlers read it, so any access before
     * onCreate throws.
     */
    lateinit var appUpdateAction: AppUpdateAction
    /**
     * Backed by the given SharedPreferences under "lastUpdateSuggestedVersion", so it outlives
     * this fragment; only recordSuggestedVersion writes it.
     */
    private var lastUpdateSuggestedVersion by PreferenceOptionalDelegate.String(sharedPreferences, "lastUpdateSuggestedVersion", "")

    /**
     * Buttons get null listeners here; onDialogShow later sets the buttons' own click listeners,
     * which replace AlertDialog's default handling that dismisses after a press, so Force and Kill
     * prompts stay open after their button is tapped.
     */
    private fun buildDialog(activity: FragmentActivity): AlertDialog.Builder {
        return AlertDialog.Builder(activity).apply {
            // @formatter:off
            when (appUpdateAction) {
                is AppUpdateAction.Suggest -> setCancelable(true)
                    .setTitle(getString(R.string.app_update_prompt_upgrade_available))
                    .setMessage(getString(R.string.app_update_prompt_update_to_this_app_available))
                    .setPositiveButton(getString(R.string.app_update_prompt_upgrade), null)
                    .setNegativeButton(getString(R.string.app_update_prompt_not_now), null)

                is AppUpdateAction.Force -> setCancelable(false)
                    .setTitle(getString(R.string.app_update_prompt_upgrade_required))
                    .setMessage(getString(R.string.app_update_prompt_update_to_this_app_required))
                    .setPositiveButton(getString(R.string.app_update_prompt_upgrade), null)

                is AppUpdateAction.Kill -> setCancelable(false)
                    .setTitle(getString(R.string.app_update_prompt_unsupported))
                    .setMessage(getString(R.string.app_update_prompt_this_application_unsupported))
                    .setPositiveButton(getString(R.string.app_update_prompt_more_info), null)

                is AppUpdateAction.None -> Unit
            }
            // @formatter:on
        }
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Uses the typed getSerializable on API 33 and later, and the deprecated cast form below;
        // a missing bundle or key ends up as None, which builds a dialog with no title, message or
        // buttons.
        appUpdateAction = (if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(
                    ARG_APP_UPDATE_ACTION,
                    AppUpdateAction::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_APP_UPDATE_ACTION) as? AppUpdateAction
            }
        } else {
            null
        }) ?: AppUpdateAction.None()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        // DialogFragment applies its own cancelable flag to the dialog, so the builder's
        // setCancelable alone would not block back-press or outside-touch dismissal; only Suggest
        // and None stay cancelable.
        setCancelable(appUpdateAction !is AppUpdateAction.Force && appUpdateAction !is AppUpdateAction.Kill)
        val dialog = buildDialog(activity).create()
        dialog.setOnShowListener { d -> onDialogShow(d) }
        return dialog
    }

    private fun onDialogShow(d: DialogInterface) {
        val alertDialog = d as? AlertDialog
        alertDialog?.also { attachButtonListeners(it) }
    }

    private fun attachButtonListeners(dialog: AlertDialog) {
        // Only Suggest adds a negative button, so for the other actions getButton returns null and
        // the safe call skips it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { v -> handlePositiveClick(v) }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { v -> handleNegativeClick(v) }
    }

    private fun handlePositiveClick(@Suppress("UNUSED_PARAMETER") v: View) {
        when (appUpdateAction) {
            is AppUpdateAction.Suggest,
            is AppUpdateAction.Force -> handleUpgrade()

            is AppUpdateAction.Kill -> openKillUrl()
            is AppUpdateAction.None -> Unit
        }
    }

    private fun handleNegativeClick(@Suppress("UNUSED_PARAMETER") v: View) {
        when (appUpdateAction) {
            is AppUpdateAction.Suggest -> onUpgradeLater()
            is AppUpdateAction.None,
            is AppUpdateAction.Force,
            is AppUpdateAction.Kill -> Unit
        }
    }

    /**
     * Runs the listener before super.onDismiss for every dismissal, whether a cancel on a
     * cancelable prompt or dismiss() from onUpgradeLater.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissPromptListener()
        super.onDismiss(dialog)
    }

    /**
     * Only Suggest carries a version; for a Suggest with newVersion "5.2" this stores "5.2", and
     * nothing is written for the other actions.
     */
    private fun recordSuggestedVersion() {
        (appUpdateAction as? AppUpdateAction.Suggest)?.also { action ->
            lastUpdateSuggestedVersion = action.newVersion
        }
    }

    /**
     * Does nothing while detached from an activity; otherwise saves any Suggest version first,
     * then calls restartApp without dismissing.
     */
    private fun handleUpgrade() {
        activity?.also { activity ->
            recordSuggestedVersion()
            restartApp(activity)
        }
    }

    private fun openKillUrl() {
        (appUpdateAction as? AppUpdateAction.Kill)?.also { action ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.moreInfoURL)))
        }
    }

    /**
     * Unlike the positive paths this dismisses explicitly, which reaches dismissPromptListener
     * through onDismiss.
     */
    private fun onUpgradeLater() {
        activity?.also {
            Timber.i("User opted to upgrade later")
            recordSuggestedVersion()
            dismiss()
        }
    }

    companion object {
        private const val ARG_APP_UPDATE_ACTION = "ARG_APP_UPDATE_ACTION"
        private val TAG = AppUpdatePromptDialog::class.java.simpleName

        fun newInstance(
            appUpdateAction: AppUpdateAction,
            sharedPreferences: SharedPreferences,
            dismissPromptListener: () -> Unit
        ): AppUpdatePromptDialog {
            // Only the action goes into the arguments bundle that onCreate reads; the preferences
            // and listener go straight to the constructor.
            return AppUpdatePromptDialog(sharedPreferences, dismissPromptListener).apply {
                val bundle = Bundle()
                bundle.putSerializable(ARG_APP_UPDATE_ACTION, appUpdateAction)
                arguments = bundle
            }
        }

        /**
         * True for Force and Kill, false for None; for Suggest, newVersion "3.1" shows when the
         * last value is "3.0" but not when it is "3.1".
         */
        fun shouldShow(appUpdateAction: AppUpdateAction, lastUpdateSuggestedVersion: String): Boolean {
            // show the dialog for every suggest action unless the user has already been shown that
            // suggestion previously
            return if (appUpdateAction is AppUpdateAction.Suggest) {
                appUpdateAction.newVersion != lastUpdateSuggestedVersion
            } else appUpdateAction !is AppUpdateAction.None
        }
    }
}

/*
 * Shows a dialog that can't be cancelled and asks the user to accept new terms. Accepting records
 * acceptance through the view model, runs the caller's callback and then closes the dialog. The
 * two view buttons open the terms or the privacy document through the navigator and leave the
 * dialog open. The companion's show creates the fragment, stores the callback before showing it,
 * and adds it under a tag so that isShowing can find it in the same fragment manager.
 */
package com.brarelix.jalrovia.design.terms

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.design.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.navigation.AccountNavigator

class TermsConditionsDialogFragment :
    HiltTermsDialogFragment() {

    private val viewModel: TermsConditionsViewModel by viewModels()

    /**
     * Must be assigned before either view button is tapped, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var legaleseNavigator: AccountNavigator

    /**
     * Runs only on the accept path, not when the dialog closes any other way.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialogBuilder(
        requireContext(),
        R.style.CustomAlertDialog
    )
        .setTitle(R.string.new_terms_title)
        .setMessage(R.string.new_terms_message)
        .setPositiveButton(R.string.new_terms_cta_accept, ::onAcceptClicked)
        .setNeutralButton(R.string.new_terms_cta_view, null)
        .setNegativeButton(R.string.new_privacy_cta_view, null)
        .create()
        .apply {
            // The view buttons get their listeners once shown, which replaces the dialog's
            // close-on-click, so the dialog stays up while a document is viewed.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { onViewTermsClicked(this, DialogInterface.BUTTON_NEUTRAL) }
                getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { onViewPrivacyClicked(this, DialogInterface.BUTTON_NEGATIVE) }
            }
        }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    /**
     * Acceptance is recorded first, then the callback runs, then the dialog closes; the state-loss
     * variant lets the dismiss go through even after state has been saved.
     */
    private fun onAcceptClicked(dialogInterface: DialogInterface, int: Int) {
        viewModel.acceptTerms()
        dismissListener?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * The dialog and button arguments are unused; the TERMS_DIALOG value tells the navigator where
     * the request came from.
     */
    private fun onViewTermsClicked(dialogInterface: DialogInterface, int: Int) {
        legaleseNavigator.openLegalese(
            requireActivity(),
            ParameterValue.TERMS_DIALOG.toString(),
            LegaleseType.TermsAndConditions
        )
    }

    private fun onViewPrivacyClicked(dialogInterface: DialogInterface, int: Int) {
        legaleseNavigator.openLegalese(
            requireActivity(),
            ParameterValue.TERMS_DIALOG.toString(),
            LegaleseType.PrivacyPolicy
        )
    }

    companion object {
        /**
         * show and isShowing both rely on this tag, so they only see instances added through this
         * companion.
         */
        private val TAG = TermsConditionsDialogFragment::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager,
            dismissListener: (() -> Unit)?
        ): TermsConditionsDialogFragment {
            return TermsConditionsDialogFragment().apply {
                setDismissListener(dismissListener)
                // Back presses and outside taps do nothing, which leaves accept as the only button
                // that closes the dialog.
                isCancelable = false
                show(fragmentManager, TAG)
            }
        }

        /**
         * Checks for the tagged fragment rather than a visible window.
         */
        fun isShowing(fragmentManager: FragmentManager) = fragmentManager.findFragmentByTag(
            TAG
        ) != null
    }
}

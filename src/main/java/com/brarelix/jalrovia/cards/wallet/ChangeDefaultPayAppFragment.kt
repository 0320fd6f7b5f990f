/*
 * Shows an alert asking the user to make the Google Play services tap-and-pay service the default
 * NFC payment app, and finishes through the shared view model once it is the default. The default
 * is re-checked on every resume and after the system dialog returns OK, so a change made elsewhere
 * also ends the flow. The primary button opens the system change-default dialog. The secondary
 * button opens a support page. Back finishes the host activity with a false result.
 */
package com.brarelix.jalrovia.cards.wallet

import android.app.Activity
import android.content.ComponentName
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.databinding2.FragmentResultBinding
import app.featureconfig.FeatureManager
import app.ui.helpers.finishWithResult
import app.ui.helpers.openUrlInBrowser
import app.wallet.push.GooglePayHelper
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.ui.R
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult

class ChangeDefaultPayAppFragment : BaseChangeDefaultPayAppFragment<FragmentResultBinding,
        ChangeDefaultPayAppViewModel>() {

    /**
     * Must be assigned before the secondary button is tapped, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var featureManager: FeatureManager

    override val screenName: ScreenName = ScreenName.GIFTCARDS_GOOGLE_PAY_AS_DEFAULT

    /**
     * Scoped to the host activity, so the same instance is shared with the activity and its other
     * fragments.
     */
    override val resultViewModel: ChangeDefaultPayAppViewModel by activityViewModels()

    override val viewBindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentResultBinding = FragmentResultBinding::inflate

    override fun initDataBinding() = Unit

    override fun onResume() {
        super.onResume()

        // Checking here also covers the user returning from system settings or from the
        // change-default dialog.
        checkDefaultPayApp()
    }

    private fun checkDefaultPayApp() {
        // When the check fails nothing happens and the alert stays on screen.
        if (GooglePayHelper.isTapAndPayDefault(requireContext())) {
            resultViewModel.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, no alert is bound and no back handler is added.
        activity?.let { activity ->
            binding.resultView.bind(
                AlertModel(
                    context = activity,
                    title = activity.getString(R.string.title_change_default_pay),
                    message = activity.getString(R.string.message_change_default_pay),
                    iconId = 0,
                    primaryButtonTextId = R.string.button_change_default_pay,
                    secondaryButtonTextId = R.string.button_customer_support
                )
            ) { alertResult ->
                handleAlertResult(activity, alertResult)
            }

            // Tied to the view lifecycle, so the handler is removed when the view is destroyed.
            // Back ends the activity with a false result instead of the default back behaviour.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                activity.finishWithResult(false)
            }
        }
    }

    private fun handleAlertResult(activity: FragmentActivity, alertResult: AlertResult) {
        when (alertResult) {
            AlertResult.PRIMARY -> {
                // Standard Android card-emulation request: it asks the user to make the given
                // component the default service for the payment category.
                startAnotherActivity(
                    Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT").apply {
                        putExtra(
                            "category",
                            "payment"
                        )
                        putExtra(
                            "component",
                            ComponentName(
                                "com.google.android.gms",
                                "com.google.android.gms.tapandpay.hce.service.TpHceService"
                            )
                        )
                    }
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Only an OK result triggers an immediate check; any other result leaves
                        // the alert showing.
                        checkDefaultPayApp()
                    }
                }

                // Tracked on every primary tap, whatever the dialog's outcome.
                analyticsClient.trackEvent(
                    EventName.GIFTCARDS_SET_GOOGLE_PAY_DEFAULT
                )
            }
            // The link comes from the gift card URLs built from feature configuration.
            AlertResult.SECONDARY ->
                activity.openUrlInBrowser(
                    GooglePayHelper.getGiftCardUrls(featureManager, activity).support
                )
            else -> {
                // no-op
            }
        }
    }
}

/*
 * Shows a result screen that asks the user to make this app the default payment app, and closes
 * itself once that is true. onViewCreated binds the alert to the ResultView and sends its button
 * presses to dispatchAlertResult. The primary button starts the set-as-default request under
 * REQUEST_CHANGE_DEFAULT and logs an analytics event; the secondary button dials the support
 * number. refreshDefaultStatus runs on every onResume and after a successful result for that
 * request code. It calls close() on resultViewModel only when DefaultPayAppChecker reports this
 * app as the default.
 */
package com.jalrovia.cards.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.trackEvent
import com.jalrovia.cards.DefaultPayAppChecker
import com.jalrovia.cards.ui.R
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.result.ResultView
import com.jalrovia.design.utils.KeyboardUtils

/**
 * @see BaseFragment
 */
class ChangeDefaultPayAppFragment : BaseFragment<ChangeDefaultPayAppFragment.ChangeDefaultPayAppViewModel>() {

    class ChangeDefaultPayAppViewModel : ArchUiEvent()

    override val layoutResId = R.layout.fragment_result

    override val screenName = ScreenName.GIFTCARDS_GOOGLE_PAY_AS_DEFAULT

    override lateinit var resultViewModel: ChangeDefaultPayAppViewModel

    /**
     * Read only when the secondary button is pressed, to look up the support phone number; reading
     * it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigManager: RemoteConfigManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Returns without binding anything when the fragment has no activity, because the alert
        // strings and the button callback both use it.
        val activity = activity ?: return

        view.findViewById<ResultView>(R.id.resultView).bind(
            model = AlertModel(
                context = activity,
                title = activity.getString(R.string.title_change_default_pay),
                message = activity.getString(R.string.message_change_default_pay),
                icon = 0,
                primaryText = R.string.button_change_default_pay,
                secondaryText = R.string.button_customer_support
            )
        ) {
            dispatchAlertResult(activity, it)
        }
    }

    override fun onResume() {
        super.onResume()

        refreshDefaultStatus()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Other request codes, and results other than RESULT_OK, are ignored here; onResume
            // still runs its own check when the screen comes back.
            requestCode == REQUEST_CHANGE_DEFAULT && resultCode == Activity.RESULT_OK ->
                refreshDefaultStatus()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun refreshDefaultStatus() {
        if (DefaultPayAppChecker.isDefaultPayApp(requireContext())) {
            // This app is now the default pay app, so the screen can be closed.
            resultViewModel.close()
        }
    }

    private fun dispatchAlertResult(
        activity: FragmentActivity,
        result: AlertResult
    ) {
        // Any result other than PRIMARY or SECONDARY goes to the else branch and does nothing.
        when (result) {
            AlertResult.PRIMARY -> {
                DefaultPayAppChecker.requestSetAsDefault(activity, REQUEST_CHANGE_DEFAULT)
                analyticsClient.trackEvent(EventName.GIFTCARDS_SET_GOOGLE_PAY_DEFAULT)
            }
            AlertResult.SECONDARY -> {
                KeyboardUtils.callPhoneNumber(
                    context = activity,
                    phoneNumber = DefaultPayAppChecker.supportContact(remoteConfigManager, activity).phoneNumber
                )
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * The same constant is passed to requestSetAsDefault and compared in onActivityResult, so
         * changing it changes both sides together.
         */
        private const val REQUEST_CHANGE_DEFAULT = 900
    }
}

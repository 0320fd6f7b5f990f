/*
 * Shows email and push marketing-notification switches in a RecyclerView and keeps them in step
 * with the profile status and with opt-in/opt-out requests. onViewCreated builds the two
 * SwitchItems and hands them to the adapter. initUseCaseViewModel observes emailOptIn and
 * pushOptIn, calls loadProfileStatus, and observes notificationResult. Flipping a switch logs an
 * analytics event and sends the matching OptMarketingNotification through setOptMarketing. A
 * Success result updates the analytics opt-in flag for push requests only, while a Fail result
 * flips the switch back and shows an error dialog.
 */
package com.brarelix.jalrovia.account.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarelix.jalrovia.account.R
import account.databinding.NotificationPreferenceFragmentBinding
import com.brarelix.jalrovia.account.viewmodel.MarketingNotificationResult
import com.brarelix.jalrovia.account.viewmodel.OptMarketingNotification
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ScreenName
import app.lifecycle2.observeNonNull
import app.profile.MarketingViewModel
import app.profile.ProfileStatusViewModel
import app.ui.AppBarInteractions
import app.ui.helpers.showErrorDialog
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.ItemListAdapter.BaseItem
import com.brarelix.jalrovia.design.list.ItemListAdapter.SwitchItem
import com.brarelix.jalrovia.design.list.SpacingDecoration
import javax.inject.Inject

class NotificationPreferenceFragment : NotificationPreferenceFragmentBase<NotificationPreferenceFragmentBinding, ProfileStatusViewModel, CompletableViewModel>() {

    private val viewModelLazy by viewModels<ProfileStatusViewModel>()
    private val settingsAdapter = ItemListAdapter()
    /**
     * Assigned only in buildSettingsItems; setEmailChecked and setPushChecked read these lateinit
     * toggles, so they need that method to have run first.
     */
    private lateinit var emailToggle: SwitchItem
    private lateinit var pushNotificationToggle: SwitchItem
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NotificationPreferenceFragmentBinding = NotificationPreferenceFragmentBinding::inflate
    override val viewModel: ProfileStatusViewModel
        get() = viewModelLazy
    override val screenName = ScreenName.NOTIFICATION_PREFERENCES

    @Inject
    lateinit var appBarInteractions: AppBarInteractions
    @Inject
    lateinit var notificationPrefInteractions: MarketingViewModel

    /**
     * Email is added before push, and that order fixes adapter positions 0 and 1 used by
     * setEmailChecked and setPushChecked. Both switches start unchecked until the loaded opt
     * values are applied.
     */
    private fun buildSettingsItems(): List<BaseItem> {
      val res: MutableList<BaseItem> = ArrayList()
      emailToggle = SwitchItem(null, this.getString(R.string.email_button), null, false, ::handleEmailToggle)
      pushNotificationToggle = SwitchItem(null, this.getString(R.string.push_notification_button), null, false, ::handlePushToggle)
      res.run {
        add(emailToggle)
        add(pushNotificationToggle)
      }
      return res
    }

    private fun handlePushToggle(item: BaseItem) {
        // Items that are not SwitchItems are ignored. Otherwise the checked state picks both the
        // analytics event and the opt-in or opt-out request.
        if (item !is SwitchItem) return
        if (item.isChecked) {
            analyticsClient.logEvent(EventName.MARKETING_NOTIFICATIONS_ENABLE)

            notificationPrefInteractions.setOptMarketing(OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION)
        } else {
            analyticsClient.logEvent(EventName.MARKETING_NOTIFICATIONS_DISABLE)
            notificationPrefInteractions.setOptMarketing(OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION)
        }
    }

    private fun handleEmailToggle(item: BaseItem) {
        // Same mapping as handlePushToggle, but for the email request and email events.
        if (item !is SwitchItem) return
        if (item.isChecked) {
            analyticsClient.logEvent(EventName.MARKETING_EMAILS_ENABLE)
            notificationPrefInteractions.setOptMarketing(OptMarketingNotification.OPT_IN_EMAIL_NOTIFICATION)
        } else {
            analyticsClient.logEvent(EventName.MARKETING_EMAILS_DISABLE)
            notificationPrefInteractions.setOptMarketing(OptMarketingNotification.OPT_OUT_EMAIL_NOTIFICATION)
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: ProfileStatusViewModel) {

        viewModel.emailOptIn.observe(viewLifecycleOwner, ::handleEmailOptValue)
        viewModel.pushOptIn.observe(viewLifecycleOwner, ::handlePushOptValue)

        // Requests the profile status whose emailOptIn and pushOptIn values the observers above
        // apply to the switches.
        viewModel.loadProfileStatus()

        // observeNonNull lets only non-null results reach handleMarketingResult.
        notificationPrefInteractions.notificationResult.observeNonNull(viewLifecycleOwner, ::handleMarketingResult)
    }

    private fun handleEmailOptValue(value: Boolean?) {
        // A null value is skipped, so the switch keeps whatever state it already shows.
        if (value != null) {
                setEmailChecked(value)
        }
    }

    private fun handlePushOptValue(value: Boolean?) {
        if (value != null) {
                setPushChecked(value)
        }
    }

    private fun handleMarketingResult(result: MarketingNotificationResult) {

        // With no attached Context the result is dropped entirely. This skips the error dialog and
        // also the analytics update on success.
        val context = context ?: return
        when (result) {

            is MarketingNotificationResult.Success -> {
                updatePushAnalytics(result.optMarketingNotification)
            }
            is MarketingNotificationResult.Fail -> {
                // The request failed, so put the toggle back to its previous state
                revertToggle(result.optMarketingNotification)
                showErrorDialog(result.getMessage(context), R.string.title_error_dialog)
            }
        }
    }

    /**
     * Each failed request is undone by setting the opposite of what it asked for. For example, a
     * failed OPT_IN_EMAIL_NOTIFICATION unchecks the email switch, and a failed
     * OPT_OUT_PUSH_NOTIFICATION re-checks push.
     */
    private fun revertToggle(optMarketingNotification: OptMarketingNotification) {
        when(optMarketingNotification){
            OptMarketingNotification.OPT_IN_EMAIL_NOTIFICATION -> setEmailChecked(false)
            OptMarketingNotification.OPT_OUT_EMAIL_NOTIFICATION -> setEmailChecked(true)
            OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION -> setPushChecked(false)
            OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION -> setPushChecked(true)
        }
    }

    /**
     * Only push requests change the analytics opt-in flag; email results leave it untouched.
     */
    private fun updatePushAnalytics(optMarketingNotification: OptMarketingNotification) {
        if (optMarketingNotification == OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION) {
            analyticsClient.setMarketingOptIn(true)
        } else if (optMarketingNotification == OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION) {
            analyticsClient.setMarketingOptIn(false)
        }
    }

    private fun setEmailChecked(checked: Boolean) {
        emailToggle.isChecked = checked
        // Position 0 is the email row as placed by buildSettingsItems; notifying it redraws the
        // switch with the new state.
        settingsAdapter.notifyItemChanged(0)
    }

    private fun setPushChecked(checked: Boolean) {
        pushNotificationToggle.isChecked = checked
        // Position 1 is the push row.
        settingsAdapter.notifyItemChanged(1)
    }


    override fun initDataBinding() {
        binding.lifecycleOwner = this
        // Exposes the view model to the layout's binding expressions.
        binding.setViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarInteractions.updateAppBar()

        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = settingsAdapter
            addItemDecoration(SpacingDecoration(context))
        }

        // Building the items here is what creates the toggles that the opt-value and result
        // handlers later change.
        settingsAdapter.setItems(buildSettingsItems())


    }

    override fun onDestroyView() {
        // settingsAdapter is a fragment field that outlives the view, so it is detached before the
        // view is torn down to drop its link to the old RecyclerView.
        binding.menuRecyclerView.adapter = null
        super.onDestroyView()
    }
}

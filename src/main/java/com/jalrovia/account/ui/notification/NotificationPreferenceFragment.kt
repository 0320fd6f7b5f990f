/*
 * Lets the user switch marketing email and push notifications on or off through two toggle rows in
 * a RecyclerView. onViewCreated builds the rows and stores them in emailToggle and
 * pushNotificationToggle, and the view model's opt-in LiveData then sets their checked state. A
 * tap logs an analytics event and asks the view model to opt in or out, and
 * marketingNotificationResult answers. Success updates the analytics client's push flag, while
 * failure reverts the tapped toggle and shows an error dialog.
 */
package com.jalrovia.account.ui.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrovia.account.R
import com.jalrovia.account.databinding.NotificationPreferenceBinding
import com.jalrovia.account.viewmodel.MarketingNotificationResult
import com.jalrovia.account.viewmodel.NotificationPreferenceViewModel
import com.jalrovia.account.viewmodel.OptMarketingNotification
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.utils.DialogUtils
import com.jalrovia.design.view.AppBarInteractions
import kotlinx.android.synthetic.main.notification_preference_fragment.*
import javax.inject.Inject

class NotificationPreferenceFragment : BaseFragment2<NotificationPreferenceBinding,
        NotificationPreferenceViewModel,
        ArchUiEvent>() {
    private val layoutId = R.layout.notification_preference_fragment

    private val screenName: ScreenName = ScreenName.NOTIFICATION_PREFERENCES

    override lateinit var viewModel: NotificationPreferenceViewModel

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    private lateinit var emailToggle: SimpleSectionedMenuAdapter.ToggleItem

    private lateinit var pushNotificationToggle: SimpleSectionedMenuAdapter.ToggleItem

    /**
     * Created once per fragment instance and attached to each new RecyclerView; onViewCreated
     * replaces its items, so the toggle fields refer to the rows currently shown.
     */
    private val menuAdapter = SimpleSectionedMenuAdapter()

    override fun getLayoutResId(): Int = layoutId

    override fun getScreenName(): ScreenName = screenName

    override fun initBinding(activity: FragmentActivity, binding: NotificationPreferenceBinding) {
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: NotificationPreferenceViewModel) {
        // The toggle fields are lateinit and assigned in createMenuItems. LiveData delivers to
        // viewLifecycleOwner only once it is started, which is after onViewCreated has built them.
        // A null value leaves the toggle unchanged but still refreshes the list.
        viewModel.emailOptIn().observe(viewLifecycleOwner, Observer {
            if (it != null) emailToggle.setChecked(it)
            menuAdapter.notifyDataSetChanged()
        })
        viewModel.pushNotificationOptIn().observe(viewLifecycleOwner, Observer {
            if (it != null) pushNotificationToggle.setChecked(it)
            menuAdapter.notifyDataSetChanged()
        })
        viewModel.marketingNotificationResult().observe(viewLifecycleOwner, Observer {
            // If the fragment is detached there is no context to resolve the message, so the
            // result is dropped without reverting a toggle or reporting analytics.
            val ctx = context ?: return@Observer
            when (it) {
                is MarketingNotificationResult.Success -> reportPushOptIn(it.optMarketingNotification)
                is MarketingNotificationResult.Fail -> {
                    // The failed request's value says which toggle to put back; for example, a
                    // failed OPT_OUT_PUSH_NOTIFICATION re-checks the push row.
                    applyToggleState(it.optMarketingNotification)
                    DialogUtils.showDialog(this,
                            it.resolveMessage(ctx),
                            R.string.title_error_dialog)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the app bar fully expanded whenever this view is created.
        appBarInteractions.setExpanded(true)
        menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            addItemDecoration(SpacingItemDecoration(context))
        }

        menuAdapter.setItems(createMenuItems())
    }

    private fun createMenuItems(): List<SimpleSectionedMenuAdapter.MenuItem2> {
        val items = mutableListOf<SimpleSectionedMenuAdapter.MenuItem2>()

        // Built here rather than in a field initializer because getString needs the fragment
        // attached to a context.
        emailToggle = SimpleSectionedMenuAdapter.ToggleItem(
            null,
            getString(R.string.email_button),
            null,
            false
        ) {
            // Branches on the item's checked state: checked sends the opt-in value and the enable
            // event, unchecked sends the opt-out value and the disable event. For example,
            // checking email sends OPT_IN_EMAIL_NOTIFICATION and tracks MARKETING_EMAILS_ENABLE.
            if (it is SimpleSectionedMenuAdapter.ToggleItem) {
                if (it.isChecked()) {
                    analyticsClient.trackEvent(EventName.MARKETING_EMAILS_ENABLE)
                    viewModel.updateMarketingNotification(OptMarketingNotification.OPT_IN_EMAIL_NOTIFICATION)
                } else {
                    analyticsClient.trackEvent(EventName.MARKETING_EMAILS_DISABLE)
                    viewModel.updateMarketingNotification(OptMarketingNotification.OPT_OUT_EMAIL_NOTIFICATION)
                }
            }
        }
        pushNotificationToggle = SimpleSectionedMenuAdapter.ToggleItem(
            null,
            getString(R.string.push_notification_button),
            null,
            false
        ) {
            // Same pattern as the email row, with the push opt values and notification events.
            if (it is SimpleSectionedMenuAdapter.ToggleItem) {
                if (it.isChecked()) {
                    analyticsClient.trackEvent(EventName.MARKETING_NOTIFICATIONS_ENABLE)
                    viewModel.updateMarketingNotification(OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION)
                } else {
                    analyticsClient.trackEvent(EventName.MARKETING_NOTIFICATIONS_DISABLE)
                    viewModel.updateMarketingNotification(OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION)
                }
            }
        }

        // The email row is added before the push row.
        items.add(emailToggle)
        items.add(pushNotificationToggle)

        return items
    }

    // Reverts the toggle after a failed opt-in/opt-out request.
    private fun applyToggleState(optMarketingNotification: OptMarketingNotification) {
        // Each value is reverted to the opposite of what it asked for: an opt-in unchecks and an
        // opt-out checks. Any other value changes no toggle, though the list is still refreshed.
        when (optMarketingNotification) {
            OptMarketingNotification.OPT_IN_EMAIL_NOTIFICATION -> emailToggle.setChecked(false)
            OptMarketingNotification.OPT_OUT_EMAIL_NOTIFICATION -> emailToggle.setChecked(true)
            OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION -> pushNotificationToggle.setChecked(false)
            OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION -> pushNotificationToggle.setChecked(true)
            else -> Unit
        }
        menuAdapter.notifyDataSetChanged()
    }

    private fun reportPushOptIn(optMarketingNotification: OptMarketingNotification) {
        // Only push values change the analytics client's push flag. A successful email opt-in or
        // opt-out reports nothing here, because its event was already tracked on tap.
        if (optMarketingNotification == OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION) {
            analyticsClient.setPushNotificationsEnabled(true)
        } else if (optMarketingNotification == OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION) {
            analyticsClient.setPushNotificationsEnabled(false)
        }
    }
}

/*
 * Builds the account screen as a sectioned menu list whose entries depend on feature flags and the
 * region count, and wires each entry to navigation, legal pages, sign-out or account deletion.
 * Deletion runs in steps: the menu item asks the view model, a success on resultEvents starts
 * DeleteAccountActivity for a result, and an OK result reports the deletion through
 * AccountInteractions. Sign-out goes through a confirmation dialog whose positive button calls the
 * view model, and a sign-out error reopens that dialog with error texts. The app bar title is set
 * once from the view model's current value on view creation and then updated from its events.
 */
package com.jalrovia.account.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.common.error.ErrorMessages
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.isEnabled
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.jalrovia.account.R
import com.jalrovia.account.databinding.AccountBinding
import com.jalrovia.account.ui.deleteaccount.DeleteAccountActivity
import com.jalrovia.account.viewmodel.AccountInteractions
import com.jalrovia.account.viewmodel.AccountViewModel
import com.jalrovia.analytics.ScreenName
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.common.legal.LegaleseType
import com.jalrovia.common.legal.LegalNavigator
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.common.util.ObjectDescriber
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SectionedMenuAdapter
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.result.ResultState
import com.jalrovia.design.utils.DialogUtils
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.view.AppBarInteractions
import javax.inject.Inject

class AccountFragment : BaseFragment2<AccountBinding, AccountViewModel, ArchUiEvent>() {

    @Inject
    override lateinit var viewModel: AccountViewModel

    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var accountInteractions: AccountInteractions

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var legaleseNavigator: LegalNavigator

    override val screenName: ScreenName = ScreenName.ACCOUNT

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the old RecyclerView.
     */
    private val menuAdapter = AccountMenuAdapter()

    override val layoutResId: Int = R.layout.account_fragment

    /**
     * Only the delete-account request is handled; a cancelled result or any other request code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            DELETE_ACCOUNT_REQUEST_CODE -> {
                if (Activity.RESULT_OK == resultCode) {
                    // The deletion callback runs only while the fragment is attached to an
                    // activity; when detached the result is dropped.
                    activity?.run {
                        accountInteractions.onAccountDeleted()
                    }
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the fragment-owned adapter so the destroyed view's RecyclerView does not keep
        // holding it.
        requireView().findViewById<RecyclerView>(R.id.menuRecyclerView)
            .adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the current title directly instead of waiting for an event, so the bar shows a
        // title at once; with no value yet, setTitle receives null.
        val titleEvent = viewModel.titleEvents().value
        val title = titleEvent?.value

        appBarInteractions.setTitle(title)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.menuRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = menuAdapter
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))

        // The list is rebuilt on every view creation, so flag and region checks are re-evaluated
        // each time the view is recreated.
        val items = getMenuItems()
        menuAdapter.setItems(items)

        viewModel.fetchProfile()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is registered
     * again for the next one.
     */
    override fun initUseCaseViewModel(view: View, viewModel: AccountViewModel) {
        viewModel.signOutErrorEvents()
            .observeEvent(viewLifecycleOwner) { error ->
                if (error) {
                    // The same dialog is reused with error strings, so confirming it retries the
                    // sign-out; a false event does nothing.
                    showSignOutDialog(R.string.title_sign_out_error, R.string.prompt_sign_out_error)
                }
            }

        viewModel.accountDeletedEvents()
            .observeEvent(viewLifecycleOwner) { deleted ->
                if (deleted) {
                    accountInteractions.onAccountDeleted()
                }
            }

        viewModel.titleEvents()
            .observeEvent(viewLifecycleOwner) { title ->
                appBarInteractions.setTitle(title)
            }

        // Results arriving while the fragment has no context are dropped; Success begins the
        // delete flow and Failure picks a dialog in handleDeleteAccountFailure.
        viewModel.resultEvents().observe(viewLifecycleOwner, Observer { result ->
            context?.let { context ->
                when (result) {
                    is ResultState.Success -> startDeleteAccountActivity()
                    is ResultState.Failure -> handleDeleteAccountFailure(result, context)
                }
            }
        })
    }

    override fun processException(throwable: Throwable) {
        k.a.a.f(throwable, "FRAGMENT[${ObjectDescriber.describe(this)}]: error: ${throwable.localizedMessage}")
        // The generic text is handed to ErrorMessages together with the throwable, and the alert
        // always uses the generic title.
        val message = getString(R.string.generic_unknown_error_message)
        DialogUtils.showAlert(
            this,
            ErrorMessages.messageFor(throwable, message),
            getString(R.string.generic_unknown_error_title)
        )
    }

    override fun initBinding(activity: FragmentActivity, binding: AccountBinding) {
        binding.bindViewModel(viewModel)
    }

    private fun startDeleteAccountActivity() {
        // Started for a result so that onActivityResult can match DELETE_ACCOUNT_REQUEST_CODE when
        // the activity finishes.
        val intent = Intent(context, DeleteAccountActivity::class.java)
        startActivityForResult(intent, DELETE_ACCOUNT_REQUEST_CODE)
    }

    private fun handleDeleteAccountFailure(result: ResultState.Failure, context: Context) {
        // Matched by equality against the unknown failure; only that case gets the generic dialog,
        // every other failure opens the result screen with the failure's own message.
        if (result == ResultState.Failure.unknown()) {
            DialogUtils.showMessage(
                this,
                getString(R.string.generic_unknown_error_message),
                R.string.generic_unknown_error_title
            )
        } else {
            ResultActivity.showFromFragment(
                this, ResultActivity.ResultStyle.LIGHT, AlertModel(
                    context,
                    getString(R.string.support_dialog_title),
                    result.message(context),
                    0,
                    R.string.ok
                ), alertHandler = { _: AccountFragment, _: AlertResult ->
                    // No action to be performed.
                }
            )
        }
    }

    /**
     * Two items are treated as belonging to different sections whenever their section values
     * differ.
     */
    private class AccountMenuAdapter : SimpleSectionedMenuAdapter() {
        override fun areItemsInDifferentSection(
            item: SectionedMenuAdapter.SectionItem,
            other: SectionedMenuAdapter.SectionItem
        ): Boolean =
            (item.section != other.section)
    }

    /**
     * Holds the activity it was created with so signOut receives it when the dialog button is
     * pressed.
     */
    private class SignOutClickListener(
        val activity: FragmentActivity,
        val fragment: AccountFragment
    ) : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, which: Int) {
            // Only the positive button signs out; the negative button leaves the user signed in.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.viewModel.signOut(activity)
            }
        }

    }

    /**
     * The order is fixed: profile, notifications, then the optional parking-transactions,
     * preferred-centre and delete-account items, then sign-out, terms and privacy. For example,
     * with both flags off and one region, the list holds five items.
     */
    private fun getMenuItems(): List<SimpleSectionedMenuAdapter.MenuItem2> {
        val items = arrayListOf<SimpleSectionedMenuAdapter.MenuItem2>()
        items.add(getProfileItem())
        items.add(getNotificationItem())
        if (featureManager.isEnabled(Feature.AuParking)) {
            items.add(getPaymentTransactionItem())
        }

        // The preferred-centre choice appears only when more than one region is available.
        if (regionSelectionManager.hasMultipleRegions()) {
            items.add(getPrimaryCenterItem())
        }

        if (featureManager.isEnabled(Feature.DeleteAccount)) {
            items.add(getDeleteAccountItem())
        }

        items.add(getSignOutItem())
        items.add(getTermsItem())
        items.add(getPrivacyItem())
        return items
    }

    private fun getProfileItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_account, R.string.title_profile, onClick = {
            openProfile()
        }).apply {
            // Items set position 1 (profile, notifications, parking), 2 (preferred centre), 3
            // (sign-out, delete account) or 4 (legal links).
            position = 1
        }

    private fun getNotificationItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_notification, R.string.title_notifications, onClick = {
            openNotifications()
        }).apply {
            position = 1
        }

    private fun getPaymentTransactionItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_payment_card, R.string.title_parking_transactions, onClick = {
            openParkingTransactions()
        }).apply {
            position = 1
        }

    private fun getPrimaryCenterItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_location, R.string.title_preferred_center, onClick = {
            openPreferredCenter()
        }).apply {
            position = 2
        }

    private fun getSignOutItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_logout, R.string.title_sign_out, onClick = {
            showSignOutDialog(R.string.title_sign_out, R.string.prompt_sign_out)
        }).apply {
            position = 3
        }

    private fun getDeleteAccountItem(): SimpleSectionedMenuAdapter.ChevronItem =
        SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_clear, R.string.title_delete_account, onClick = {
            viewModel.deleteAccount()
        }).apply {
            // The delete item opens no screen itself; it asks the view model, and resultEvents
            // decides whether DeleteAccountActivity starts.
            position = 3
        }

    private fun getTermsItem(): SimpleSectionedMenuAdapter.ExternalLinkItem =
        SimpleSectionedMenuAdapter.ExternalLinkItem(null, R.string.title_terms, onClick = {
            showLegalese(LegaleseType.TermsAndConditions)
        }).apply {
            position = 4
        }

    private fun getPrivacyItem(): SimpleSectionedMenuAdapter.ExternalLinkItem =
        SimpleSectionedMenuAdapter.ExternalLinkItem(null, R.string.title_privacy, onClick = {
            showLegalese(LegaleseType.PrivacyPolicy)
        }).apply {
            position = 4
        }

    /**
     * Each navigation helper passes the current NavController and a generated direction to
     * DialogUtils.navigate.
     */
    private fun openProfile() =
        DialogUtils.navigate(findNavController(), AccountDirections.toProfile())

    private fun openNotifications() =
        DialogUtils.navigate(findNavController(), AccountDirections.toNotifications())

    private fun openParkingTransactions() =
        DialogUtils.navigate(findNavController(),AccountDirections.toParkingTransactions())

    private fun openPreferredCenter() =
        DialogUtils.navigate(findNavController(), AccountDirections.toPreferredCenter())

    /**
     * Takes string resource ids so that the normal prompt and the error prompt can share this
     * dialog; nothing is shown while the fragment is detached.
     */
    private fun showSignOutDialog(title: Int, message: Int) {
        activity?.run {
            val signOut = getString(R.string.button_sign_out)
            val cancel = getString(R.string.cancel)
            KeyboardUtils.showDialog(
                this,
                getString(title),
                getString(message),
                signOut,
                cancel,
                onAction = SignOutClickListener(this, this@AccountFragment)
            )
        }
    }

    private fun showLegalese(type: LegaleseType) {
        // Opens the legal page only while the fragment is attached to an activity.
        activity?.run {
            legaleseNavigator.open(this, type)
        }
    }

    companion object {
        /**
         * Request code that ties onActivityResult back to the DeleteAccountActivity launch.
         */
        private const val DELETE_ACCOUNT_REQUEST_CODE = 1001
    }
}

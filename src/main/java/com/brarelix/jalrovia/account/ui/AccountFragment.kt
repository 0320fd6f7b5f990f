/*
 * Shows the account screen as a sectioned menu list and connects each entry to navigation, legal
 * pages, sign-out or account deletion. onViewCreated builds the menu from feature flags, sets the
 * app bar title and asks the view model for the profile. initUseCaseViewModel observes the view
 * model's LiveData, so results from its calls come back here as dialogs, title updates, state
 * triggers or a launch of DeleteAccountActivity. Deletion runs as a chain: the menu item calls
 * checkCanDelete, deleteAccountResult either explains the refusal or opens the delete activity,
 * and a RESULT_OK from that activity triggers the signed-out state.
 */
package com.brarelix.jalrovia.account.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarelix.jalrovia.account.R
import account.databinding.AccountFragmentBinding
import com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountActivity
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.environment.RegionSelectionManager
import app.lifecycle2.observeNonNull
import app.navigation.AccountNavigator
import network.isNoInternetError
import app.profile.AccountDeletionViewModel
import app.profile.StateTriggers
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions
import app.ui.helpers.navigateTo
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDialogIfTitled
import app.ui.helpers.showErrorDialog
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.ItemListAdapter.ChevronItem
import com.brarelix.jalrovia.design.list.ItemListAdapter.ExternalLinkItem
import com.brarelix.jalrovia.design.list.SectionedListAdapter.ListItem
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.featuremanagement.local.Feature
import javax.inject.Inject

class AccountFragment :
    Hilt_AccountFragment<AccountFragmentBinding, AccountDeletionViewModel, CompletableViewModel>() {

    companion object

    @Inject
    lateinit var legaleseNavigator: AccountNavigator

    @Inject
    lateinit var navigator: RegionSelectionManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var accountInteractions: StateTriggers

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    /**
     * Scoped to this fragment, so the profile and deletion state last only as long as the fragment
     * does, not the activity.
     */
    override val viewModel: AccountDeletionViewModel by viewModels()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountFragmentBinding =
        AccountFragmentBinding::inflate

    override val screenName = ScreenName.ACCOUNT

    override var enableSecureScreenshot = true

    override fun initUseCaseViewModel(
        view: View,
        viewModel: AccountDeletionViewModel
    ) {
        // Every value emitted shows the sign-out error dialog; the value itself is never read.
        viewModel.signOutResult.observe(viewLifecycleOwner) {
            showSignOutDialog(R.string.title_sign_out_error, R.string.prompt_sign_out_error)
        }
        // Only a true value triggers the signed-out state; false is ignored.
        viewModel.deleteEnabled.observeNonNull(viewLifecycleOwner) {
            if (it) {
                accountInteractions.triggerSignedOut()
            }
        }
        // Replaces the title set in onViewCreated once fetchProfile delivers the email.
        viewModel.profileEmail.observeNonNull(viewLifecycleOwner) {
            appBarInteractions.setTitle(getString(R.string.title_account), it)
        }
        viewModel.deleteAccountResult.observeNonNull(viewLifecycleOwner) {
            // Skipped when the fragment is detached. ErrorMessage explains why deletion is not
            // possible, and NoError opens the delete-account flow.
            context?.let { context ->
                when (it) {
                    is ResultError.ErrorMessage -> {
                        showResult(it, context)
                    }
                    is ResultError.NoError -> {
                        startDeleteAccount()
                    }
                }
            }
        }
    }

    override fun initDataBinding() {
    }

    /**
     * Adds the menu items to the layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the email already cached in the view model, which may be null before the first
        // fetch; the profileEmail observer fills it in later.
        appBarInteractions.setTitle(
            getString(R.string.title_account),
            viewModel.profileEmail.value?.content
        )
        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Items that are not BaseItem give a null sectionId, so two such items count as the
            // same section, while one of them next to a BaseItem counts as a different section.
            val menuAdapter = object : ItemListAdapter() {
                // Items are in different sections when their section ids differ
                override fun areItemsInDifferentSection(
                    item: ListItem,
                    other: ListItem
                ): Boolean = (item as? ItemListAdapter.BaseItem)?.sectionId != (other as? ItemListAdapter.BaseItem)?.sectionId
            }
            adapter = menuAdapter
            addItemDecoration(
                SpacingDecoration(
                    context
                )
            )
            // The menu does not depend on the profile, so it is filled before fetchProfile
            // returns.
            menuAdapter.setItems(buildMenuItems())
            viewModel.fetchProfile()
        }

        // Bound to viewLifecycleOwner so the callback is removed with the view; back opens the
        // drawer instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navDrawerInteractions.openNavDrawer()
        }
    }

    /**
     * Builds the menu items.
     *
     * @return  List<ListItem>   The menu items in display order
     */
    private fun buildMenuItems(): List<ListItem> {
        // Section ids group the items: 1 for navigation, 2 for account actions, 3 for legal links.
        // With both flags off the list has six items in sections 1,1,1,2,3,3; with both on it has
        // eight.
        return mutableListOf<ListItem>().apply {
            add(createProfileItem())
            add(createNotificationsItem())
            if (featureManager.isEnabled(Feature.AuParking)) {
                add(createParkingItem())
            }
            add(createPreferredCenterItem())
            if (featureManager.isEnabled(Feature.DeleteAccount)) {
                add(createDeleteAccountItem())
            }
            add(createSignOutItem())
            add(createTermsItem())
            add(createPrivacyItem())
        }
    }

    private fun createProfileItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_account,
            R.string.title_profile,
            onClick = { navigateToProfile() }
        ).apply { sectionId = 1 }

    private fun createParkingItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_car,
            R.string.title_parking_transactions,
            onClick = { navigateToParkingStatementDateRange() }
        ).apply { sectionId = 1 }

    private fun createNotificationsItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_notification,
            R.string.title_notifications,
            onClick = { navigateToNotifications() }
        ).apply { sectionId = 1 }

    private fun createPreferredCenterItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_location,
            R.string.title_preferred_center,
            onClick = { navigateToPreferredCenter() }
        ).apply { sectionId = 1 }

    private fun createDeleteAccountItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_clear,
            R.string.title_delete_account,
            onClick = { viewModel.checkCanDelete() }
        ).apply { sectionId = 2 }

    private fun createSignOutItem(): ChevronItem =
        ChevronItem(
            R.drawable.ic_logout,
            R.string.title_sign_out,
            onClick = { showSignOutDialog(R.string.title_sign_out, R.string.prompt_sign_out) }
        ).apply { sectionId = 2 }

    private fun createTermsItem(): ExternalLinkItem =
        ExternalLinkItem(
            null,
            R.string.title_terms,
            onClick = { openLegalDocument(LegaleseType.TermsAndConditions) }
        ).apply { sectionId = 3 }

    private fun createPrivacyItem(): ExternalLinkItem =
        ExternalLinkItem(
            null,
            R.string.title_privacy,
            onClick = { openLegalDocument(LegaleseType.PrivacyPolicy) }
        ).apply { sectionId = 3 }

    private fun showSignOutDialog(
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        // No dialog is shown if the fragment is not attached to an activity.
        activity?.let {
            it.showAlertDialog(
                title = it.getString(title),
                message = it.getString(message),
                positiveText = it.getString(R.string.button_sign_out),
                negativeText = it.getString(R.string.cancel),
                onClickListener = { _, option ->
                    when (option) {
                        // The positive button passes the activity to viewModel.deleteAccount;
                        // every other button only closes the dialog.
                        DialogInterface.BUTTON_POSITIVE -> viewModel.deleteAccount(it)
                        else -> {
                        }
                    }
                })
        }
    }

    private fun navigateToProfile() =
        findNavController().navigateTo(AccountFragmentDirections.toProfile())

    private fun navigateToNotifications() =
        findNavController().navigateTo(AccountFragmentDirections.toNotificationPreference())

    private fun navigateToPreferredCenter() =
        findNavController().navigateTo(AccountFragmentDirections.toChangePrimaryCenter())

    /**
     * Unlike the other entries, parking goes through a state trigger rather than this fragment's
     * nav graph.
     */
    private fun navigateToParkingStatementDateRange() =
        accountInteractions.triggerParkingTransactions()

    private fun openLegalDocument(legaleseType: LegaleseType) {
        // Does nothing when detached; the ACCOUNT parameter's string tells the navigator where the
        // request came from.
        activity?.let {
            legaleseNavigator.openLegalese(
                it,
                ParameterValue.ACCOUNT.toString(),
                legaleseType
            )
        }
    }

    override fun processException(throwable: Throwable) {
        // Picks a title and message pair: a no-internet error maps to the connectivity strings,
        // and any other throwable maps to the generic error strings.
        val (title, message) = if (throwable.isNoInternetError()) {
            R.string.no_connectivity to R.string.no_connectivity_message
        } else {
            R.string.generic_unknown_error_title to R.string.generic_unknown_error_message
        }
        this.showDialogIfTitled(title, message)
    }

    /**
     * Shows why the account cannot be deleted: a generic error dialog for the default error,
     * otherwise the error text in [ResultActivity].
     * @param result to show on the dialog
     */
    private fun showResult(
        result: ResultError.ErrorMessage,
        context: Context
    ) {
        // Compared by equality with ResultError.default, so only that exact value gets the generic
        // dialog.
        if (result == ResultError.default) {
            showErrorDialog(
                getString(R.string.generic_unknown_error_message),
                R.string.generic_unknown_error_title
            )
        } else {
            // The empty resultCallback means closing the result screen leaves this fragment
            // unchanged.
            ResultActivity.launchFromFragment(
                fragment = this,
                style = ResultActivity.ResultStyle.LIGHT,
                model = AlertModel(
                    context,
                    getString(R.string.support_dialog_title),
                    result.resolveText(context),
                    0,
                    R.string.ok
                ),
                resultCallback = { }
            )
        }
    }

    private fun startDeleteAccount() {
        // The callback signs out only when the activity returns RESULT_OK and this fragment is
        // still attached; a cancel or any other code leaves the user signed in.
        startAnotherActivity(
            intent = Intent(requireContext(), DeleteAccountActivity::class.java),
            callback = { activityResult ->
                if (activityResult.resultCode == RESULT_OK && activity != null) {
                    accountInteractions.triggerSignedOut()
                }
            }
        )
    }
}

/*
 * Lists the people a number plate is shared with, lets the owner revoke each share after a
 * confirmation dialog, and links to an invite screen and an about-sharing web page. The view model
 * is started with the plate from the navigation args, and each emission of its shares rebuilds the
 * adapter's rows. A revoke is tracked by one AnalyticsWorkflow kept in a field: a row click
 * creates it, and either the dialog's cancel button or the removal result finishes it. The region
 * the plate is registered in comes from the parking graph's shared view model and gates both the
 * invite screen and the explain navigation.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SimpleMenuItemBinding
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.api.model.Share
import com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingMenuType
import com.brarelix.jalrovia.parking.home.ui.ParkingMenuAdapter
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity
import com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateManagementFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.showDialog
import app.ui.helpers.showDialogIfTitled
import androidx.core.os.bundleOf
import javax.inject.Inject
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher

/**
 * Shows a list of sharees for a given number plate, and other actions for this number plate.
 */
@AndroidEntryPoint
class SharePlateManagementFragment : Hilt_SharePlateManagementFragment<SharePlateManagementFragmentBinding,
        SharePlateManagementViewModel, CompletableViewModel>() {

    companion object {

        /**
         * Section ids that keep the sharee rows in a different group from the trailing add-sharee
         * row.
         */
        const val MENU_GROUP_MEMBERS = 1
        const val MENU_GROUP_NEW_SHAREE = 2
    }

    override val screenName = ScreenName.VEHICLE_SHARE_MANAGE

    override val viewModel: SharePlateManagementViewModel by viewModels()
    private val parkingHomeViewModel: ParkingHomeViewModel by hiltNavGraphViewModels(R.id.parking_nav_graph)
    /**
     * Read once, on first use, from whatever menu items are loaded at that moment; a null result
     * is cached too, so if no PlateShare item was present then, the invite row and the explain
     * navigation stay inert for this fragment's life.
     */
    private val registeredIn by lazy {
        parkingHomeViewModel.menuItems.value?.filterIsInstance<ParkingMenuType.PlateShare>()?.firstOrNull()?.registeredIn
    }

    private val args by navArgs<SharePlateManagementFragmentArgs>()

    override val viewBindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> SharePlateManagementFragmentBinding =
        SharePlateManagementFragmentBinding::inflate

    override var enableSecureScreenshot = true

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    /**
     * Null until a sharee's remove action is clicked, so the safe calls on it do nothing before
     * then; each new click replaces the previous workflow.
     */
    private var revokePlateWorkflow: AnalyticsWorkflow? = null

    override fun initDataBinding() {
        binding.run {
            lifecycleOwner = this@SharePlateManagementFragment
            model = viewModel
        }
    }

    /**
     * Reloads on every resume, so the list is refreshed when the user comes back from the invite
     * activity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchProfile()
    }

    private val menuAdapter: ItemListAdapter = ParkingMenuAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disabling nested scrolling lets the list scroll together with its parent layout instead
        // of on its own.
        ViewCompat.setNestedScrollingEnabled(binding.menuRecyclerView, false)

        appBarInteractions.updateAppBar()

        // The plate is substituted into the description's format string.
        binding.sharePlateAdditionalDescription.text = getString(R.string.parking_management_share_additional_description, args.plate)

        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            addItemDecoration(SpacingDecoration(context = context))
        }

        (binding.simpleMenuItem).createAboutSharing()
    }

    /**
     * Sets up the static about-sharing row. A click only asks the view model, which later emits
     * the URL that the observer below opens in a custom tab.
     */
    private fun SimpleMenuItemBinding.createAboutSharing() {
        textTitle.text = getString(R.string.parking_management_share_about)
        textDetails.visibility = View.GONE

        imageChevron.visibility = View.VISIBLE
        imageChevron.setImageResource(R.drawable.ic_chevron)

        imageIcon.visibility = View.VISIBLE
        imageIcon.setImageResource(R.drawable.ic_info)

        root.setBackgroundResource(R.drawable.surface_background_light)
        root.visibility = View.VISIBLE

        root.setOnClickListener {
            viewModel.onOpenAboutVehicleWebsite()
        }

        // Registered on the view's lifecycle, so it is dropped when the view is destroyed; a null
        // URL is ignored.
        viewModel.openAboutVehicleWebsite.observe(viewLifecycleOwner) { url ->
            url?.let { CustomTabsLauncher.openUrlInActivity(requireActivity(), it) }
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: SharePlateManagementViewModel) {

        // Passes the plate in before the observers below are attached.
        viewModel.init(args.plate)

        viewModel.shares.observe(viewLifecycleOwner) { shares ->
            menuAdapter.setItems(createMenuItems(shares = shares))
        }

        // Outcome of removeVehicleShare from the confirmation dialog.
        viewModel.removeShareResult.observe(viewLifecycleOwner, { error ->
            when (error) {
                is ResultError.NoError -> {
                    // On success the workflow is closed and the profile is fetched again so the
                    // revoked sharee disappears.
                    revokePlateWorkflow?.complete(analyticsClient)
                    viewModel.fetchProfile()
                }
                is ResultError.ErrorMessage -> {

                    // With no attached context, nothing is reported and no dialog is shown.
                    context?.let { context ->
                        val errorText = error.resolveText(context)
                        // The share token is masked before the message goes to analytics
                        val errorMessage = errorText.replace(viewModel.removedPlateToken, "#####")
                        // The failure is recorded before the workflow is completed.
                        revokePlateWorkflow?.fail(analyticsClient, errorMessage)
                        revokePlateWorkflow?.complete(analyticsClient)
                        showDialog(title = error.resolveTitle(context), message = errorText, cancelable = false)
                    }
                }
            }
        })

        viewModel.navToExplainScreen.observe(viewLifecycleOwner, { showExplain ->
            if (showExplain && registeredIn != null) {
                // Navigates only when the view model asks for the explanation and the registering
                // region is known.
                findNavController().navigate(
                    SharePlateManagementFragmentDirections.actionToExplainSharePlateFragment(
                        plate = args.plate,
                    )
                )
            }
        })
    }

    @Suppress("UseExpressionBody")
    private fun createMenuItems(shares: List<Share>?): List<ItemListAdapter.BaseItem> {

        // Shares without an email or a token are skipped, and the add-sharee row is always last.
        // Example: shares A (email, token) and B (email, null token) give two rows, A and
        // add-sharee; a null list gives only the add row.
        return mutableListOf<ItemListAdapter.BaseItem>().apply {
            shares?.forEach { share ->
                share.email?.also { email ->
                    share.token?.also { token ->
                        add(createPlateMemberItem(token = token, email = email, share.state))
                    }
                }
            }

            add(createAddNewShareeItem())
        }
    }

    private fun createPlateMemberItem(
        token: String,
        email: String,
        state: ShareState?,
    ): ItemListAdapter.ActionItem {
        // Each sharee row shows the email, the state label as details and a remove action bound to
        // that share's token.
        return ItemListAdapter.ActionItem(
            title = email,
            details = state?.displayRes(),
            actionTitle = getString(R.string.remove),
            isEnabled = true,
            onClick = {
                revokePlateWorkflow = AnalyticsWorkflow(
                    WorkflowName.VEHICLE_SHARE_OWNER_REVOKE,
                    mapOf(ParameterName.STATUS to (state?.name?.lowercase() ?: ""))
                )
                showDeleteConfirmation(token = token)
            }
        ).apply {
            sectionId = MENU_GROUP_MEMBERS
        }
    }

    @Suppress("UseExpressionBody")
    private fun ShareState?.displayRes(): String {
        // Only the invited and accepted states have a label; any other state, or null, shows empty
        // details.
        return when (this) {
            ShareState.INVITED -> getString(R.string.invited)
            ShareState.ACCEPTED -> getString(R.string.accepted)
            else -> ""
        }
    }

    private fun showDeleteConfirmation(token: String) {
        // The dialog cannot be dismissed by tapping outside, so one of the two buttons ends it.
        showDialogIfTitled(
            titleResId = R.string.remove_vehichle_member_share_title,
            messageResId = R.string.remove_vehichle_member_share_message,
            positiveResId = R.string.delete_number_plate_yes,
            negativeResId = R.string.cancel,
            cancelable = false
        ) { dialog ->
            when (dialog.which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    // Cancelling marks the revoke workflow as succeeded without sending a removal.
                    revokePlateWorkflow?.succeed(analyticsClient)
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    // The result comes back through removeShareResult, where the workflow is
                    // completed.
                    viewModel.removeVehicleShare(token)
                }
            }
        }
    }

    private fun createAddNewShareeItem(): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(
            iconRes = R.drawable.ic_add,
            title = getString(R.string.parking_menu_add_new_sharee),
            onClick = {
                showSharePlate()
            }
        ).apply {
            sectionId = MENU_GROUP_NEW_SHAREE
        }
    }

    private fun showSharePlate() {
        // With no known registering region the click does nothing; otherwise the plate and region
        // are passed to the invite activity under these extra keys.
        registeredIn?.let {
            val intent = Intent(requireActivity(), InviteSharePlateActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "ARGS_PLATE" to args.plate,
                    "ARGS_REGISTERED_IN" to it,
                )
            )
            // No result is handled from the invite activity; the list is refreshed by onResume
            // instead.
            startAnotherActivity(intent) { }
        }
    }
}

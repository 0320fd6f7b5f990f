/*
 * Shows who a vehicle plate is shared with, and lets the owner remove a sharee or invite a new
 * one. The view model is given the plate from the navigation arguments and publishes the shares,
 * which become one row per member followed by an add row. The profile is fetched again on every
 * resume and after each successful removal. Tapping Remove opens a revoke analytics workflow. The
 * confirmation dialog then either starts the removal or closes the workflow, and the removal
 * result observer records success or failure.
 */
package com.jalrovia.parking.sharing.management.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelix.jalrovia.parkdentity.api.model.Share
import com.brarelix.jalrovia.parkdentity.api.model.ShareState
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.result.UiResult
import com.jalrovia.design.utils.showAlert
import com.jalrovia.design.utils.showConfirmation
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.parking.home.ui.ParkingMenuAdapter
import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivityArgs
import com.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.SharePlateManagementFragmentBinding
import java.util.ArrayList
import java.util.Locale

class SharePlateManagementFragment : BaseFragment2<SharePlateManagementFragmentBinding, SharePlateManagementViewModel, ArchUiEvent>() {

    override val layoutResId = R.layout.share_plate_management_fragment
    override val screenName: ScreenName = ScreenName.VEHICLE_SHARE_MANAGE

    override lateinit var viewModel: SharePlateManagementViewModel

    /**
     * Supplies plate and registeredIn, used for the view model, the description text and both
     * navigation targets.
     */
    private val args: SharePlateManagementFragmentArgs by navArgs()

    private val menuAdapter: SimpleSectionedMenuAdapter = ParkingMenuAdapter()
    /**
     * Holds the workflow for the removal in progress; each Remove tap replaces it, so only the
     * latest tap is reported.
     */
    private var revokePlateWorkflow: AnalyticsWorkflow? = null

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so shares added elsewhere show up without
        // recreating the view.
        viewModel.fetchProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuRecycler = requireView().findViewById<RecyclerView>(R.id.menuRecyclerView)
        // Stops the list scrolling on its own, so it moves together with its scrolling parent.
        ViewCompat.setNestedScrollingEnabled(menuRecycler, false)
        val additionalDescription = requireView().findViewById<AppCompatTextView>(R.id.sharePlateAdditionalDescription)
        additionalDescription.text = getString(R.string.parking_management_share_additional_description, args.plate)
        menuRecycler.layoutManager = LinearLayoutManager(menuRecycler.context)
        menuRecycler.adapter = menuAdapter
        menuRecycler.addItemDecoration(SpacingItemDecoration(menuRecycler.context))
        createAboutSharing()
    }

    override fun initBinding(activity: FragmentActivity, binding: SharePlateManagementFragmentBinding) {
        binding.model = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: SharePlateManagementViewModel) {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view rather than
        // piling up across view recreations.
        viewModel.init(args.plate)
        viewModel.shares.observe(
            viewLifecycleOwner,
            { shares: List<Share>? ->
                menuAdapter.items = createMenuItems(shares)
            }
        )
        viewModel.removeShareResult.observe(viewLifecycleOwner, RemoveShareResultObserver(viewModel, this, viewModel))
        viewModel.navToExplainScreen.observe(
            viewLifecycleOwner,
            { navToExplainScreen: Boolean ->
                if (navToExplainScreen) {
                    // Only a true value navigates; false emissions are ignored.
                    findNavController().navigate(
                        SharePlateManagementFragmentDirections.actionToExplainSharePlateFragment(args.plate, args.registeredIn)
                    )
                }
            }
        )
    }

    /**
     * A share is shown only when both email and token are present, and the add row is always last.
     * For example, shares [A with email and token, B without email] give [A, add row]; null or
     * empty gives just the add row.
     */
    private fun createMenuItems(shares: List<Share>?): List<SimpleSectionedMenuAdapter.MenuItem2> {
        val items: MutableList<SimpleSectionedMenuAdapter.MenuItem2> = ArrayList()
        shares?.forEach { share ->
            if (share.email != null && share.token != null) {
                items.add(createPlateMemberItem(share.token!!, share.email!!, share.state))
            }
        }
        items.add(createAddNewShareeItem())
        return items
    }

    /**
     * Both viewModel and profileModel receive the same instance from the fragment.
     */
    private class RemoveShareResultObserver(
        val viewModel: SharePlateManagementViewModel,
        val fragment: SharePlateManagementFragment,
        val profileModel: SharePlateManagementViewModel
    ) : Observer<UiResult?> {
        override fun onChanged(result: UiResult?) {
            // Null and any other result type are ignored.
            if (result is UiResult.Success) {
                fragment.revokePlateWorkflow?.succeed(fragment.analyticsClient)
                profileModel.fetchProfile()
            } else if (result is UiResult.Error) {
                val context = fragment.context
                // When the fragment is detached the error is neither reported nor shown, and the
                // workflow stays open.
                if (context != null) {
                    val message = result.message(context)
                    // The removed share's token is masked before the message is reported
                    fragment.revokePlateWorkflow?.fail(fragment.analyticsClient, message.replace(viewModel.removedPlateToken, "#####", false))
                    // Failure is recorded first, then the workflow is closed.
                    fragment.revokePlateWorkflow?.complete(fragment.analyticsClient)
                    // The alert is not cancelable, so the user must acknowledge the error.
                    showAlert(fragment, message, result.title(context), cancelable = false)
                }
            }
        }
    }

    private fun createPlateMemberItem(token: String, email: String, state: ShareState?): SimpleSectionedMenuAdapter.ActionItem {
        // A null state gives a null description, while unlisted states give an empty string from
        // displayRes.
        val description = if (state != null) {
            displayRes(state)
        } else null
        val item = SimpleSectionedMenuAdapter.ActionItem(email, description, getString(R.string.remove), true) {
            // The status parameter is the lowercased state name, or empty when the share has no
            // state.
            val stateText = state?.name?.lowercase(Locale.ROOT) ?: ""
            revokePlateWorkflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_OWNER_REVOKE, mapOf(ParameterName.STATUS to stateText))
            showDeleteConfirmation(token)
        }
        item.group = MENU_GROUP_MEMBERS
        return item
    }

    private fun displayRes(state: ShareState): String {
        return when (state) {
            ShareState.INVITED -> getString(R.string.invited)
            ShareState.ACCEPTED -> getString(R.string.accepted)
            else -> ""
        }
    }

    private fun showDeleteConfirmation(token: String) {
        showConfirmation(
            this,
            R.string.remove_vehichle_member_share_message,
            R.string.remove_vehichle_member_share_title,
            R.string.delete_number_plate_yes,
            R.string.cancel,
            false
        ) { which ->
            when (which) {
                // The positive button only starts the removal; its outcome arrives later through
                // removeShareResult. The negative button closes the workflow without success or
                // failure, and any other button does nothing.
                DialogInterface.BUTTON_POSITIVE -> viewModel.removeVehicleShare(token)
                DialogInterface.BUTTON_NEGATIVE -> revokePlateWorkflow?.complete(analyticsClient)
            }
        }
    }

    private fun createAddNewShareeItem(): SimpleSectionedMenuAdapter.MenuItem2 {
        val item = SimpleSectionedMenuAdapter.ChevronItem(R.drawable.ic_add, getString(R.string.parking_menu_add_new_sharee)) {
            // This local args shadows the property, so the property is reached through this.args.
            val args = InviteSharePlateActivityArgs(this.args.plate, this.args.registeredIn)
            findNavController().navigate(R.id.inviteSharePlateActivity, args.toBundle())
        }
        item.group = MENU_GROUP_NEW_SHAREE
        return item
    }

    private fun createAboutSharing() {
        requireView().findViewById<View>(R.id.layoutAboutSharing).also {
            it.findViewById<AppCompatTextView>(R.id.textTitle).apply { text = getString(R.string.parking_management_share_about) }
            it.findViewById<AppCompatTextView>(R.id.textDetails).apply { visibility = View.GONE }
            it.findViewById<AppCompatImageView>(R.id.imageChevron).apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_chevron)
            }
            it.findViewById<AppCompatImageView>(R.id.imageIcon).apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_info)
            }
        }
        // Sets the background after the child views are configured; the row is made visible only
        // after that.
        requireView().findViewById<View>(R.id.layoutAboutSharing).setBackgroundResource (R.drawable.surface_background_light)
        requireView().findViewById<View>(R.id.layoutAboutSharing).apply { visibility = View.VISIBLE }
        // This observer is attached in onViewCreated, not in initUseCaseViewModel.
        viewModel.openAboutVehicleWebsite.observe(
            viewLifecycleOwner,
            { url: String -> WebLauncher.launch(requireActivity(), url) }
        )
    }

    companion object {
        /**
         * Group values keep the member rows separate from the add-new-sharee row in the sectioned
         * adapter.
         */
        const val MENU_GROUP_MEMBERS = 1
        const val MENU_GROUP_NEW_SHAREE = 2
    }
}

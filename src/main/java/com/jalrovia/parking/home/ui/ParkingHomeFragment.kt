/*
 * Shows the user's number plates as a paged carousel with indicator dots, and below it a sectioned
 * menu of actions for whichever plate is on screen. Data flows from the view model's parkingItems
 * into the carousel adapter; each update or page change calls updateMenu, which asks the view
 * model for that plate's menu, and the menuItems observer turns the result into adapter rows.
 * Tapping a row either navigates, opens a URL, or shows a dialog whose confirmed choice calls the
 * view model, with results coming back through the deletePlateSuccess, removeShareResult,
 * valetRequestSuccess and notificationSuccess observers. Two analytics workflows are shared
 * fields: a row tap creates them, and a dialog cancel, a result observer or onDestroy closes them.
 * carouselAdapter is only assigned in initUseCaseViewModel, so that method must run before the
 * carousel setup in onViewCreated and before any observer or page change uses the adapter.
 */
package com.jalrovia.parking.home.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.common.legal.LegaleseType
import com.jalrovia.common.legal.LegalNavigator
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.result.ResultState
import com.jalrovia.design.utils.SpannableTextUtils
import com.jalrovia.design.utils.navigateFromHostTo
import com.jalrovia.design.utils.showActionDialog
import com.jalrovia.design.utils.showAlertDialog
import com.jalrovia.design.utils.showConfirmDialog
import com.jalrovia.design.utils.showErrorDialog
import com.jalrovia.design.utils.toPixels
import com.jalrovia.design.view.AppBarInteractions
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.parking.home.model.DeleteOwnedPlateType
import com.jalrovia.parking.home.model.ParkingHomeViewModel
import com.jalrovia.parking.home.model.ParkingMenuType
import com.jalrovia.parking.home.model.PaymentMenuType
import com.jalrovia.parking.home.timer.PlateCarouselAdapter
import com.jalrovia.parking.home.timer.PlateCarouselInteraction
import com.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragmentArgs
import com.jalrovia.parking.sharing.management.ui.SharePlateManagementFragmentArgs
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.ParkingHomeFragmentBinding
import com.jalrovia.parking.viewmodel.ParkingInteractions
import javax.inject.Inject
import kotlinx.android.synthetic.main.parking_home_fragment.*

internal class ParkingHomeFragment : BaseFragment2<ParkingHomeFragmentBinding, ParkingHomeViewModel, ArchUiEvent>(),
    PlateCarouselInteraction {

    // Group ids put on menu rows through their group property; every builder here sets one except
    // the parking info row.
    companion object {
        const val MENU_GROUP_TOGGLE = 1
        const val MENU_GROUP_DELETE = 2
        const val MENU_GROUP_SHARE = 3
        const val MENU_GROUP_VALET = 4
        const val MENU_GROUP_LEARN_MORE = 5
        const val MENU_GROUP_ENABLE_LOCATION = 6
        const val MENU_GROUP_LOCATION_PRIVACY_INFO = 7
        const val UPDATE_LOCATION_PERMISSION_REQUEST_CODE = 1001
    }

    // Set when the delete-plate row is tapped, replacing any earlier workflow, and set back to
    // null by removePlateWorkflowComplete or by a successful delete, so a later call finds nothing
    // left to close.
    private var removePlateAnalyticsWorkflow: AnalyticsWorkflow? = null
    // Set when the remove-share row is tapped; unlike the owned-plate workflow it is never reset
    // to null after a result.
    private var shareeRemovePlateWorkflow: AnalyticsWorkflow? = null

    override lateinit var viewModel: ParkingHomeViewModel
    override val screenName = ScreenName.PARKING_HOME
    override val layoutResId: Int = R.layout.parking_home_fragment

    @Inject lateinit var regionSelectionManager: RegionSelectionManager
    @Inject lateinit var parkingInteractions: ParkingInteractions
    // Assigned only when activity is non-null at initUseCaseViewModel time; if it was never
    // assigned, any read throws UninitializedPropertyAccessException.
    private lateinit var carouselAdapter: PlateCarouselAdapter
    @Inject lateinit var appBarInteractions: AppBarInteractions
    @Inject lateinit var legaleseNavigator: LegalNavigator
    @Inject lateinit var locationPermissionInteraction: LocationPermissionInteraction

    // Created with the fragment; observeMenuItems replaces its whole item list on each menuItems
    // emission.
    private val menuAdapter: SimpleSectionedMenuAdapter = ParkingMenuAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            addItemDecoration(SpacingItemDecoration(context))
        }
        // Selecting a page rebuilds the menu so that the actions always match the plate being
        // shown.
        plateCarousel.apply {
            adapter = carouselAdapter
            pageMargin = resources.toPixels(R.dimen.space_unit_0_5)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateMenu(position)
                }
            })
        }

        dots.setupWithViewPager(plateCarousel, true)
    }

    override fun initBinding(activity: FragmentActivity, binding: ParkingHomeFragmentBinding) {
        binding.model = viewModel
    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: ParkingHomeViewModel
    ) {
        // With a null activity the adapter stays unassigned, and the observers below would then
        // fail when they touch it.
        activity?.let {
            carouselAdapter = PlateCarouselAdapter(it, regionSelectionManager.getRegion(), this)
        }

        // Sets an empty title; the second argument is passed through to appBarInteractions
        // unchanged.
        appBarInteractions.setTitle("", true)

        // The branch is chosen by viewModel.hasVehicle(), not by the emitted list; when no vehicle
        // is left the fragment leaves for the empty home screen instead of showing an empty
        // carousel.
        viewModel.parkingItems.observe(viewLifecycleOwner, Observer {
            if (viewModel.hasVehicle()) {
                viewModel.trackParkingItems()
                carouselAdapter.updateItems(it)
                // Rebuilds the menu for the page that is still selected, because a new list does
                // not fire onPageSelected.
                updateMenu(plateCarousel.currentItem)
            } else {
                findNavController().navigateFromHostTo(
                    R.id.parkingHomeFragment,
                    R.id.action_parkingHomeFragment_to_emptyParkingHomeFragment
                )
            }
        })

        // The emitted value is ignored; the permission state is read again from the activity on
        // every change.
        viewModel.isLocationPermissionEnable().observe(viewLifecycleOwner, Observer {
            carouselAdapter.updatePermissionState(viewModel.getPermissionState(requireActivity()))
        })

        // The plates are refetched whatever the outcome, so the toggle shown falls back to the
        // stored state after a failed update; the toast appears only on failure.
        viewModel.notificationSuccess.observe(viewLifecycleOwner, Observer { success ->
            if (!success) {
                Toast.makeText(context, R.string.parking_timer_notification_update_error, Toast.LENGTH_SHORT).show()
            }

            viewModel.fetchPlates()
        })

        observeDeletePlateSuccess(viewModel)
        observeValetRequestSuccess(viewModel)
        observeRemoveSharedPlateResult(viewModel)
        observeMenuItems()
    }

    // Data is refreshed on both outcomes. On success the workflow is marked succeeded and dropped;
    // on failure it is failed with a fixed reason, completed and dropped by
    // removePlateWorkflowComplete.
    private fun observeDeletePlateSuccess(viewModel: ParkingHomeViewModel) {
        viewModel.deletePlateSuccess.observe(viewLifecycleOwner, Observer { success ->
            refreshData()
            if (success) {
                removePlateAnalyticsWorkflow?.succeed(getAnalyticsClient())
                this.removePlateAnalyticsWorkflow = null
            } else {
                removePlateWorkflowComplete("Failed to remove plate")
            }
        })
    }

    // A success opens the result screen with an OK button whose callback does nothing; if context
    // is null at that moment nothing is shown. A failure shows an error dialog instead.
    private fun observeValetRequestSuccess(viewModel: ParkingHomeViewModel) {
        viewModel.valetRequestSuccess.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                context?.let { context ->
                    ResultActivity.showFromFragment(
                        fragment = this,
                        style = ResultActivity.ResultStyle.LIGHT,
                        alert = AlertModel(
                            context = context,
                            title = getString(R.string.parking_valet_collect_success_title),
                            body = getString(R.string.parking_valet_collect_success_message),
                            icon = R.drawable.illustration_valet_light,
                            action1Text = R.string.ok
                        )
                    ) { _, _ ->
                        // Do nothing
                    }
                }
            } else {
                showErrorDialog(
                    R.string.parking_valet_collect_error_message,
                    R.string.parking_valet_collect_error_title
                )
            }
        })
    }

    // Only Success and Failure are handled; any other ResultState emission is ignored.
    private fun observeRemoveSharedPlateResult(viewModel: ParkingHomeViewModel) {
        viewModel.removeShareResult.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (result is ResultState.Success) {
                    // Data is refreshed only on success; the failure path leaves the list as it
                    // is.
                    shareeRemovePlateWorkflow?.succeed(getAnalyticsClient())
                    refreshData()
                } else if (result is ResultState.Failure) {
                    context?.let { context ->
                        val errorMessage = result.getMessage(context)
                        shareeRemovePlateWorkflow?.apply {
                            // The plate token is masked before the reason is sent to analytics
                            fail(
                                getAnalyticsClient(),
                                errorMessage.replace(viewModel.removedPlateToken, "#####")
                            )
                            // The workflow is completed after fail, so the negative-button path in
                            // createRemovePlateShareItem is the only other place that completes
                            // it.
                            complete(getAnalyticsClient())
                        }
                        showConfirmDialog(
                            errorMessage,
                            result.getTitle(context),
                            dismissOnClick = false
                        )
                    }
                }
            }
        )
    }

    // The when is an exhaustive expression over ParkingMenuType, so a new subtype must get a
    // branch here before this compiles. The rows keep the order the view model sends.
    private fun observeMenuItems() {
        this@ParkingHomeFragment.viewModel.menuItems.observe(
            viewLifecycleOwner,
            Observer { menuItems ->
                val viewHolderDataObject = menuItems.map { item ->
                    when (item) {
                        is ParkingMenuType.EnableLocation -> createLocationActionItem()
                        is ParkingMenuType.LocationPrivacyInfo -> createLocationPrivacyInfoItem()
                        is ParkingMenuType.ValetAction -> createValetActionItem(item)
                        is ParkingMenuType.ValetInfo -> createValetInfoItem(item.url)
                        is ParkingMenuType.ParkingNotification -> createNotificationItem(item.enabled)
                        is ParkingMenuType.Payment -> createPaymentItem(item.type)
                        is ParkingMenuType.ParkingInfo -> createParkingInfoItem(item.url)
                        is ParkingMenuType.PlateShare -> createSharePlateItem(item)
                        is ParkingMenuType.PlateShareLearnMore -> ParkingUiUtil.createLearnMoreItem(
                            requireActivity(),
                            MENU_GROUP_LEARN_MORE,
                            item.url
                        )
                        is ParkingMenuType.RemovePlateShare -> {
                            createRemovePlateShareItem(item.token, item.numberPlate)
                        }
                        is ParkingMenuType.DeleteOwnedPlate -> createDeleteOwnedPlateItem(item)
                    }
                }
                menuAdapter.setItems(viewHolderDataObject)
            }
        )
    }

    // Caption example: acceptedShares of 2 gives the plural string for two shares, while 0 gives
    // no caption at all.
    private fun createSharePlateItem(item: ParkingMenuType.PlateShare) = with(item) {
        SimpleSectionedMenuAdapter.ChevronItem(
            icon = R.drawable.ic_share,
            title = getString(R.string.parking_menu_share),
            caption = if (acceptedShares > 0) {
                resources.getQuantityString(
                    R.plurals.parking_menu_shared_with, acceptedShares, acceptedShares
                )
            } else {
                null
            },
            action = {
                if (hasSharee) {
                    // A plate that already has a sharee opens share management; otherwise the
                    // explanation screen opens. Both take the same plate number and registration
                    // region.
                    val args = SharePlateManagementFragmentArgs(
                        item.numberPlate,
                        item.registeredIn
                    )
                    findNavController().navigate(
                        R.id.sharePlateManagementFragment,
                        args.toBundle()
                    )
                } else {
                    val args = ExplainSharePlateFragmentArgs(
                        item.numberPlate,
                        item.registeredIn
                    )
                    findNavController().navigate(
                        R.id.explainSharePlateFragment,
                        args.toBundle()
                    )
                }
            }
        ).apply {
            group = MENU_GROUP_SHARE
        }
    }

    // Each tap starts a new remove-plate workflow before branching on the view model's decision
    // about whether deletion is allowed.
    private fun createDeleteOwnedPlateItem(item: ParkingMenuType.DeleteOwnedPlate) =
        SimpleSectionedMenuAdapter.ChevronItem(
            icon = R.drawable.ic_delete,
            title = getString(R.string.parking_menu_plate_delete),
            action = {
                removePlateAnalyticsWorkflow = AnalyticsWorkflow(WorkflowName.PARKING_REMOVE_PLATE)
                when (item.type) {
                    DeleteOwnedPlateType.ALLOW_PLATE_DELETION -> {
                        val message = getString(
                            R.string.delete_number_plate_body_confirm,
                            item.numberPlate
                        )
                        this.handleDeletePlate(item, message)
                    }
                    // The last plate can be deleted, but the dialog shows a warning body instead
                    // of naming the plate.
                    DeleteOwnedPlateType.ALLOW_LAST_PLATE_DELETION -> {
                        val message = getString(R.string.delete_number_plate_body_warning)
                        this.handleDeletePlate(item, message)
                    }
                    // Deletion is refused here, so the workflow is closed at once with the dialog
                    // title as its fail reason, and no confirmation dialog is shown.
                    DeleteOwnedPlateType.NOT_ALLOW_LAST_PLATE_DELETION -> {
                        removePlateWorkflowComplete(getString(R.string.delete_number_plate_title_incapable))
                        showAlertDialog(
                            getString(R.string.delete_number_plate_body_incapable),
                            R.string.delete_number_plate_title_incapable
                        )
                    }
                }
            }
        ).apply { group = MENU_GROUP_DELETE }

    // The confirm dialog stays open on click; a cancel completes the workflow, while confirm sends
    // the token to the view model and the outcome arrives through removeShareResult.
    private fun createRemovePlateShareItem(token: String, numberPlate: String) =
        SimpleSectionedMenuAdapter.ChevronItem(
            icon = R.drawable.ic_delete,
            title = getString(R.string.parking_menu_plate_delete),
            action = {
                shareeRemovePlateWorkflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_SHAREE_DELETE_VEHICLE)
                showConfirmDialog(
                    getString(
                        R.string.sharee_delete_number_plate_body,
                        numberPlate
                    ),
                    getString(R.string.sharee_delete_number_plate_title),
                    getString(R.string.sharee_delete_number_plate_yes),
                    getString(R.string.cancel),
                    dismissOnClick = false
                ) { which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            shareeRemovePlateWorkflow?.complete(getAnalyticsClient())
                        }
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.removePlateShare(token)
                        }
                    }
                }
            }
        ).apply { group = MENU_GROUP_DELETE }

    // A shared card gets no action and therefore no chevron; its row still takes taps, but the
    // null-safe invoke makes them do nothing.
    private fun createPaymentItem(type: PaymentMenuType): SimpleSectionedMenuAdapter.ChevronItem {
        val action: (() -> Unit)? = when (type) {
            is PaymentMenuType.SharedCard -> null
            is PaymentMenuType.ShowCard -> {
                {
                    findNavController().navigateFromHostTo(
                        R.id.parkingHomeFragment,
                        R.id.action_parkingHomeFragment_to_viewPaymentMethodFragment
                    )
                }
            }
            is PaymentMenuType.PromptToAddCard -> {
                {
                    findNavController().navigateFromHostTo(
                        R.id.parkingHomeFragment,
                        R.id.action_parkingHomeFragment_to_addPaymentMethodFragment
                    )
                }
            }
        }
        return SimpleSectionedMenuAdapter.ChevronItem(
            icon = R.drawable.ic_payment_card,
            title = getString(R.string.parking_menu_payment),
            caption = type.caption,
            actionIcon = if (action != null) R.drawable.ic_chevron else null,
            action = { action?.invoke() }
        )
    }

    // The workflow is local to one tap; on confirm it is handed to the view model with the plate,
    // while any other button completes it here.
    private fun createValetActionItem(action: ParkingMenuType.ValetAction) =
        SimpleSectionedMenuAdapter.ChevronItem(
            icon = R.drawable.ic_collect,
            title = getString(action.title),
            caption = null,
            actionIcon = action.icon,
            action = {
                val analyticsWorkflow = AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE)
                showActionDialog(
                    getString(R.string.parking_valet_collect_confirm_message),
                    R.string.parking_valet_collect_confirm_title,
                    R.string.parking_valet_collect_confirm_action,
                    R.string.cancel
                ) { which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.valetRequestPickup(
                            numberPlate = action.numberPlate,
                            analyticsWorkflow = analyticsWorkflow
                        )
                    } else {
                        analyticsWorkflow.complete(getAnalyticsClient())
                    }
                }
            }
        ).apply {
            // The view model decides whether the row can be tapped at all.
            enabled = action.enabled
            group = MENU_GROUP_VALET
        }

    // Records a screen view before opening the valet information URL in a browser through
    // WebLauncher.
    private fun createValetInfoItem(url: String) = SimpleSectionedMenuAdapter
        .ExternalLinkItem(
            icon = R.drawable.ic_info,
            titleRes = R.string.parking_menu_valet_info,
            action = {
                getAnalyticsClient().trackScreen(ScreenName.PARKING_VALET_INFORMATION)
                WebLauncher.launch(requireActivity(), url)
            }
        ).apply { group = MENU_GROUP_VALET }

    // The title resource comes from the view model and the current activity; a tap informs the
    // view model first, then starts the permission flow with false.
    private fun createLocationActionItem() = SimpleSectionedMenuAdapter.ChevronItem(
        icon = R.drawable.ic_location,
        title = getString(viewModel.getLocationTitle(requireActivity())),
        action = {
            viewModel.onEnableLocationPermission()
            locationPermissionInteraction.onEnableLocationPermission(false)
        }
    ).apply { group = MENU_GROUP_ENABLE_LOCATION }

    // The action receives the row itself and reads isChecked from it, together with the page
    // index, so the view model knows which plate's notifications to change.
    private fun createNotificationItem(enabled: Boolean) = SimpleSectionedMenuAdapter.ToggleItem(
        icon = R.drawable.ic_timer,
        title = getString(R.string.parking_menu_notifcation),
        caption = getString(R.string.parking_menu_notifcation_caption),
        isChecked = enabled,
        action = { item ->
            if (item is SimpleSectionedMenuAdapter.ToggleItem) {
                val highlight = item.isChecked
                val carouselPageIndex = plateCarousel.currentItem
                viewModel.setNotification(highlight, carouselPageIndex)
            }
        }
    ).apply { group = MENU_GROUP_TOGGLE }

    // Has no group assigned, so it keeps whatever group value the adapter's item type starts with.
    private fun createParkingInfoItem(url: String) = SimpleSectionedMenuAdapter.ExternalLinkItem(
        icon = R.drawable.ic_parking_sign,
        titleRes = R.string.parking_menu_rates,
        action = {
            getAnalyticsClient().trackScreen(ScreenName.PARKING_INFORMATION)
            WebLauncher.launch(requireActivity(), url)
        }
    )

    // Caption-only row whose styled link opens the privacy policy.
    private fun createLocationPrivacyInfoItem() = SimpleSectionedMenuAdapter.CaptionItem(
        caption = SpannableTextUtils.createSpannable(
            context = requireContext(),
            stringRes = R.string.parking_menu_location_privacy_info,
            linkHighlightColor = R.color.quartz,
            onClick = {
                legaleseNavigator.showLegalese(requireActivity(), LegaleseType.PrivacyPolicy)
            },
            applyLinkStyle = true
        )
    ).apply { group = MENU_GROUP_LOCATION_PRIVACY_INFO }

    // Callback from the carousel. An account that still needs migration records an event and gets
    // an explanation dialog instead of the add-plate flow.
    override fun onClickAddPlate() {
        // Plates can't be added while the account still requires migration
        if (viewModel.requiresAccountMigration) {
            getAnalyticsClient().trackEvent(EventName.PARKING_PROFILE_MIGRATION)
            showConfirmDialog(
                getString(R.string.cant_add_plate_migrate_message_au_to_nz),
                getString(R.string.cant_add_plate_migrate_title)
            )
        } else {
            parkingInteractions.onAddPlate()
        }
    }

    // Closes a remove-plate workflow left open, for example when a delete dialog was never
    // answered, before the fragment goes away.
    override fun onDestroy() {
        removePlateWorkflowComplete()
        super.onDestroy()
    }

    // Fails the workflow only when a reason is given, then always completes it and clears the
    // field, so a second call does nothing.
    private fun removePlateWorkflowComplete(failReason: String? = null) {
        removePlateAnalyticsWorkflow?.apply {
            failReason?.let {
                fail(getAnalyticsClient(), it)
            }
            complete(getAnalyticsClient())
            removePlateAnalyticsWorkflow = null
        }
    }

    // The dialog stays open on click; a cancel closes the workflow with no reason, and confirm
    // asks the view model to delete the plate, whose result comes back through deletePlateSuccess.
    private fun handleDeletePlate(item: ParkingMenuType.DeleteOwnedPlate, bodyMessage: String) {
        showConfirmDialog(
            bodyMessage,
            getString(R.string.delete_number_plate_title),
            getString(R.string.delete_number_plate_yes),
            getString(R.string.cancel),
            dismissOnClick = false
        ) { which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    removePlateWorkflowComplete()
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    viewModel.deleteNumberPlate(item.numberPlate)
                }
            }
        }
    }

    // Called after both plate deletion and share removal results.
    private fun refreshData() = viewModel.onRefreshData()

    // Looks up the carousel item at position and asks the view model to rebuild the menu for it;
    // the rows come back through the menuItems observer.
    private fun updateMenu(position: Int) {
        val parkingItem = carouselAdapter.getCarouselItem(position)
        viewModel.onUpdateParkingMenuItems(requireContext(), parkingItem)
    }

    // Checks the location permission again on every resume, so a change made while the fragment
    // was paused is picked up.
    override fun onResume() {
        super.onResume()
        viewModel.checkLocationPermission(requireActivity())
    }
}

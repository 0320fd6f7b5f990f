/*
 * Runs the parking home screen: a pager of the user's plates with dot indicators, and below it a
 * menu list that is rebuilt for whichever plate is selected. The nav-graph-scoped view model
 * publishes plates, menu types, permission state and action results as LiveData. The fragment
 * observes these and maps each menu type to a list item whose click handler calls into the view
 * model, navigation or a dialog. Analytics workflows for removing a plate are kept in fields,
 * because they must span the tap, the confirmation dialog and the result observer. When the view
 * model reports no vehicle, the screen moves to the empty parking destination.
 */
package com.brarelix.jalrovia.parking.home.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.navigation.AccountNavigator
import app.lifecycle2.observeNonNull
import network.isNoInternetError
import app.centerselection.CenterPresenceManager
import app.environment.RegionSelectionManager
import app.ui.AppBarInteractions
import app.ui.CenterSelectionInteractions
import app.ui.CustomTabsLauncher
import app.ui.NavDrawerInteractions
import app.lifecycle2.AppEventPublisher
import app.ui.helpers.createLinkSpannable
import app.ui.helpers.dpToPx
import app.ui.helpers.showDialog
import app.ui.helpers.showErrorDialog
import app.ui.helpers.showNoConnectivitySnackbar
import app.ui.helpers.navigateIfCurrent
import com.google.android.material.snackbar.Snackbar
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.ItemListAdapter.ChevronItem
import com.brarelix.jalrovia.design.list.ItemListAdapter.ExternalLinkItem
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.home.model.DeleteOwnedPlateType
import com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel
import com.brarelix.jalrovia.parking.home.model.ParkingMenuType
import com.brarelix.jalrovia.parking.home.model.PaymentMenuType
import com.brarelix.jalrovia.parking.home.timer.PlateCarouselAdapter
import com.brarelix.jalrovia.parking.home.timer.PlateCarouselInteraction
import com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragmentArgs
import com.brarelix.jalrovia.parking.sharing.management.ui.SharePlateManagementFragmentArgs
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.databinding.ParkingHomeFragmentBinding
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ParkingHomeFragment : Hilt_ParkingHomeFragment<ParkingHomeFragmentBinding, ParkingHomeViewModel, CompletableViewModel>(),
    PlateCarouselInteraction {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    @Inject
    lateinit var parkingInteractions: ParkingInteractions

    @Inject
    lateinit var navDrawerInteractions: NavDrawerInteractions

    @Inject
    lateinit var legaleseNavigator: AccountNavigator

    @Inject
    lateinit var locationPermissionInteraction: LocationPermissionInteraction

    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager

    @Inject
    lateinit var centerSelectionInteractions: CenterSelectionInteractions

    /**
     * Scoped to the parking nav graph rather than to this fragment, so the same instance outlives
     * this screen and is shared by any destination in that graph that asks for the same scope.
     */
    override val viewModel: ParkingHomeViewModel by hiltNavGraphViewModels(R.id.parking_nav_graph)

    override val screenName: ScreenName = ScreenName.PARKING_HOME

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ParkingHomeFragmentBinding =
        ParkingHomeFragmentBinding::inflate
    /**
     * Created when an owned-plate delete item is tapped. It is finished by the delete result
     * observer, by a cancel, by the not-allowed branch or by onDestroy, and is set back to null
     * once it has been succeeded or completed.
     */
    private var removePlateAnalyticsWorkflow: AnalyticsWorkflow? = null

    /**
     * Created on each tap of the sharee remove item and reused by the confirmation dialog and the
     * removeShareResult observer; it is never reset to null here.
     */
    private var shareeRemovePlateWorkflow: AnalyticsWorkflow? = null
    /**
     * Held so onDestroyView can dismiss the no-connectivity snackbar, which is attached to this
     * fragment's root view.
     */
    private var snackbar: Snackbar? = null

    private val args: ParkingHomeFragmentArgs by navArgs()

    override var enableSecureScreenshot: Boolean = true

    /**
     * The CONTEXT parameter is added only when the navigation arguments carry a launch context;
     * otherwise the map is returned empty.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        return mutableMapOf<ParameterName, Any>().apply {
            args?.launchContext?.let {
                this[ParameterName.CONTEXT] = it
            }
        }
    }

    override fun onClickAddPlate() {
        // An account that needs migration gets an explanatory dialog and a tracked event instead
        // of the add-plate flow.
        if (viewModel.requiresAccountMigration) {
            analyticsClient.trackEvent(EventName.PARKING_PROFILE_MIGRATION)
            showDialog(
                title = getString(R.string.cant_add_plate_migrate_title),
                message = getString(R.string.cant_add_plate_migrate_message_au_to_nz)
            )
        } else {
            parkingInteractions.onAddPlate(ParkingInteractions.LaunchContext.PARKING_HOME)
        }
    }

    override fun onDestroy() {
        // Completes any pending remove-plate workflow without recording a failure
        removePlateWorkflowComplete()
        super.onDestroy()
    }

    /**
     * The carousel adapter holds the view lifecycle owner and a reference to this fragment, so it
     * is cleared here to drop those links while the fragment instance may still live on the back
     * stack.
     */
    override fun onDestroyView() {
        binding.plateCarousel.adapter = null
        snackbar?.dismiss()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted or revoked in system settings while the
        // app was in the background is picked up when the user returns.
        viewModel.checkLocationPermission(requireActivity())
    }

    /**
     * Wiring order matters: the menu adapter and its observer are set up before the carousel, so
     * the menu updates triggered by carousel data land on an adapter that already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menu Recycler View
        val menuAdapter = ParkingMenuAdapter()
        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            addItemDecoration(SpacingDecoration(context))
        }
        observeMenuItems(viewModel, menuAdapter)

        // Plate Carousel
        binding.plateCarousel.apply {
            val plateCarouselAdapter =
                PlateCarouselAdapter(viewLifecycleOwner, regionSelectionManager.currentRegion, this@ParkingHomeFragment)
            adapter = plateCarouselAdapter
            pageMargin = resources.dpToPx(R.dimen.space_unit_0_5)

            // ViewPager reports onPageSelected only when the page changes, so swiping to another
            // plate is the only path that rebuilds the menu from here; data changes are handled in
            // observeParkingItems.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val carouselItem = plateCarouselAdapter.getCarouselItem(position)
                    // Refresh the menu for the newly selected plate
                    carouselItem?.let { updateMenu(it) }
                }
            })
            // Both observers are bound to this carousel adapter instance, so a recreated view
            // registers new observers against the new adapter.
            observeLocationPermission(viewModel, plateCarouselAdapter)
            observeParkingItems(viewModel, plateCarouselAdapter)
        }
        // Passing true lets the dot indicator follow changes to the pager's adapter as well as
        // page changes.
        binding.dots.setupWithViewPager(binding.plateCarousel, true)

        // Back press opens the navigation drawer
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navDrawerInteractions.openNavDrawer()
        }
    }

    override fun initDataBinding() {
        binding.lifecycleOwner = this
        binding.model = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: ParkingHomeViewModel) {
        // The title is set once per view with the center selected at this moment, and a null
        // center leaves the subtitle argument null.
        val centerName = centerPresenceManager.selectedCenter?.title
        appBarInteractions.setTitle(getString(R.string.parking_title), centerName)
        // Only CENTER_CHANGED triggers a refetch; every other app event is ignored by this screen.
        appEventPublisher.events.observeNonNull(viewLifecycleOwner) { event ->
            if (event == AppEvent.CENTER_CHANGED) {
                refreshData()
            }
        }
        observeNotificationSuccess(viewModel)
        observeDeletePlateSuccess(viewModel)
        observeValetRequestSuccess(viewModel)
        observeRemoveSharedPlateResult(viewModel)
    }

    override fun processException(throwable: Throwable) {
        when {
            // Offline errors get a retry snackbar that asks the view model to refetch; all other
            // errors fall through to the base class handling.
            throwable.isNoInternetError() -> {
                snackbar = binding.root.showNoConnectivitySnackbar(
                    onRetry = { viewModel.onRefreshData() })
            }
            else -> super.processException(throwable)
        }
    }

    // region LiveData observers
    private fun observeParkingItems(viewModel: ParkingHomeViewModel, carouselAdapter: PlateCarouselAdapter) {
        // Each emission first checks hasVehicle on the view model, not the emitted list, to decide
        // between showing the carousel and leaving for the empty screen.
        viewModel.parkingItems.observe(viewLifecycleOwner, {
            if (viewModel.hasVehicle()) {
                viewModel.trackParkingItems()
                carouselAdapter.updateItems(it)
                // After the items are replaced the page index may stay the same, so no page-change
                // event fires; the menu is rebuilt here for the plate at the current index. A null
                // item, such as an index past the new list, skips the update.
                carouselAdapter.getCarouselItem(binding.plateCarousel.currentItem)?.let { updateMenu(it) }
            } else {
                // Passes this fragment's destination id along with the action, and navigation goes
                // to the empty parking home screen.
                findNavController().navigateIfCurrent(
                    R.id.parkingHomeFragment,
                    R.id.action_parkingHomeFragment_to_emptyParkingHomeFragment
                )
            }
        })
    }

    private fun navigateToParkingStatementDateRange() {
        parkingInteractions.onInvokeParkingTransactions()
    }

    private fun updateMenu(selectedItem: ParkingItem) {
        // The menu is not built here: the view model receives the selected plate and later
        // publishes new menuItems, which observeMenuItems turns into list items.
        viewModel.onUpdateParkingMenuItems(requireContext(), selectedItem)
    }

    /**
     * Refetch the parking data to get the latest data.
     */
    private fun refreshData() {
        viewModel.onRefreshData()
    }

    /**
     * Keeps the permission state current and shows center selection once location permission is enabled.
     */
    private fun observeLocationPermission(viewModel: ParkingHomeViewModel, carouselAdapter: PlateCarouselAdapter) {
        viewModel.isLocationPermissionEnable.observe(viewLifecycleOwner,
            {
                // Every emission refreshes the stored permission state from the activity, whether
                // the flag is true or false; only true opens center selection.
                viewModel.updatePermissionState(requireActivity())
                if (it) {
                    centerSelectionInteractions.showCenterSelection()
                }
            })
        // The carousel receives each permission state so its plate pages can reflect it.
        viewModel.permissionState.observe(viewLifecycleOwner, { carouselAdapter.updatePermissionState(it) })
    }

    private fun observeDeletePlateSuccess(viewModel: ParkingHomeViewModel) {
        viewModel.deletePlateSuccess.observeNonNull(viewLifecycleOwner) {
            // Refresh data first to handle deletion of last plate
            refreshData()
            // On success the workflow is succeeded and dropped. Any other result is read as an
            // ErrorMessage: the workflow is failed with a fixed analytics message and completed,
            // and a non-cancelable dialog is shown.
            if (it == ResultError.NoError) {
                removePlateAnalyticsWorkflow?.succeed(analyticsClient)
                removePlateAnalyticsWorkflow = null
            } else {
                val resultError = (it as ResultError.ErrorMessage)
                removePlateWorkflowComplete(getString(R.string.delete_number_plate_analytics_message))
                // A blank resolved error text falls back to the generic message. For example, a
                // result whose text resolves to a string of spaces shows the generic delete error
                // instead.
                val errorMessage = resultError.resolveText(requireContext()).takeIf { errorText -> errorText.isNotBlank() }
                    ?: getString(R.string.delete_number_plate_generic_error_message)
                showDialog(
                    title = resultError.resolveTitle(requireContext()),
                    message = errorMessage,
                    cancelable = false
                )
            }
        }
    }

    /**
     * With a message, the workflow is failed and then completed; without one, it is only
     * completed. Calling it when no workflow is pending does nothing, which lets onDestroy and
     * cancel paths call it freely.
     */
    private fun removePlateWorkflowComplete(failureAnalyticsMessage: String? = null) {
        removePlateAnalyticsWorkflow?.let {
            failureAnalyticsMessage?.also { msg -> it.fail(analyticsClient, msg) }
            it.complete(analyticsClient)
            removePlateAnalyticsWorkflow = null
        }
    }

    private fun observeNotificationSuccess(viewModel: ParkingHomeViewModel) {
        viewModel.notificationSuccess.observe(viewLifecycleOwner, {
            // The toast shows for both false and null. The plates are refetched in every case, so
            // the timer state shown reflects the server's values after a failed toggle as well.
            if (it != true) {
                Toast.makeText(context, R.string.parking_timer_notification_update_error, Toast.LENGTH_SHORT).show()
            }
            viewModel.fetchPlates()
        })
    }

    private fun observeValetRequestSuccess(viewModel: ParkingHomeViewModel) {
        // Only an explicit true opens the result screen; false or null shows the error dialog. If
        // the fragment has no context at that point, the success screen is skipped.
        viewModel.valetRequestSuccess.observe(viewLifecycleOwner, { success ->
            if (success == true) {
                context?.let { ctx ->
                    ResultActivity.launchFromFragment(this@ParkingHomeFragment,
                        style = ResultActivity.ResultStyle.LIGHT,
                        model = AlertModel(
                            context = ctx,
                            title = getString(R.string.parking_valet_collect_success_title),
                            message = getString(R.string.parking_valet_collect_success_message),
                            iconId = R.drawable.illustration_valet_light,
                            primaryButtonTextId = R.string.ok
                        )) { /* No-op */ }
                }
            } else {
                showErrorDialog(
                    getString(R.string.parking_valet_collect_error_message),
                    R.string.parking_valet_collect_error_title
                )
            }
        })
    }

    private fun observeRemoveSharedPlateResult(viewModel: ParkingHomeViewModel) {
        // Only a failure completes the sharee workflow here; on success it is succeeded and the
        // data refetched so the removed shared plate leaves the carousel.
        viewModel.removeShareResult.observeNonNull(viewLifecycleOwner) {
            when (it) {
                ResultError.NoError -> {
                    shareeRemovePlateWorkflow?.succeed(analyticsClient)
                    refreshData()
                }
                is ResultError.ErrorMessage -> {
                    // Without an attached context, neither the analytics failure nor the dialog
                    // happens for this result.
                    context?.let { ctx ->
                        val errorText = it.resolveText(ctx)
                        shareeRemovePlateWorkflow?.apply {
                            // Before the error text goes to analytics, every occurrence of the
                            // view model's removedPlateToken in it is replaced with "#####". The
                            // dialog still shows the unmasked text.
                            fail(analyticsClient, errorText.replace(viewModel.removedPlateToken, "#####"))
                            complete(analyticsClient)
                        }
                        showDialog(
                            title = it.resolveTitle(ctx),
                            message = errorText,
                            cancelable = false
                        )
                    }
                }
            }
        }
    }
    // endregion

    // region Menu
    /**
     * Maps the view model's menu types to list items for the menu adapter.
     */
    private fun observeMenuItems(viewModel: ParkingHomeViewModel, menuAdapter: ParkingMenuAdapter) {
        // Each emission replaces the whole adapter list. The when covers every ParkingMenuType
        // subtype, and each branch builds one list item, so the list has exactly as many entries
        // as the emission has menu types.
        viewModel.menuItems.observe(
            viewLifecycleOwner,
            Observer { parkingMenuItems ->
                menuAdapter.setItems(parkingMenuItems.map {
                    when (it) {
                        is ParkingMenuType.Payment -> createPaymentItem(it.type)
                        is ParkingMenuType.ParkingNotification -> createNotificationItem(it.enabled)
                        is ParkingMenuType.ParkingInfo -> createParkingInfoItem(it.url)
                        is ParkingMenuType.ParkingTransactions -> createParkingTransactionItem()
                        is ParkingMenuType.PlateShare -> createSharePlateItem(it)
                        is ParkingMenuType.PlateShareLearnMore -> ParkingUiUtil.createLearnMoreItem(requireActivity(), MENU_GROUP_LEARN_MORE, it.url)
                        is ParkingMenuType.RemovePlateShare -> createRemovePlateShareItem(it.token, it.numberPlate)
                        is ParkingMenuType.ValetAction -> createValetActionItem(it)
                        is ParkingMenuType.ValetInfo -> createValetInfoItem(it.url)
                        is ParkingMenuType.DeleteOwnedPlate -> createDeleteOwnedPlateItem(it)
                        is ParkingMenuType.EnableLocation -> createLocationActionItem(it.titleRes)
                        is ParkingMenuType.LocationPrivacyInfo -> createLocationPrivacyInfoItem()
                    }
                })
            })
    }

    private fun createPaymentItem(paymentMenuType: PaymentMenuType): ChevronItem {
        // Each branch yields a nullable click action. SharedCard yields null, which also removes
        // the chevron below, so a shared card row is shown but does nothing when tapped.
        val onClickAction = when (paymentMenuType) {
            is PaymentMenuType.PromptToAddCard -> {
                { findNavController().navigateIfCurrent(R.id.parkingHomeFragment, R.id.action_parkingHomeFragment_to_addPaymentMethodFragment) }
            }
            is PaymentMenuType.ShowCard -> {
                { findNavController().navigateIfCurrent(R.id.parkingHomeFragment, R.id.action_parkingHomeFragment_to_viewPaymentMethodFragment) }
            }
            is PaymentMenuType.SharedCard -> {
                null
            }
        }
        return ChevronItem(
            iconRes = R.drawable.ic_payment_card,
            title = getString(R.string.parking_menu_payment),
            details = paymentMenuType.caption,
            trailingIconRes = (R.drawable.ic_chevron).takeIf { onClickAction != null },
            onClick = { onClickAction?.invoke() })
    }

    private fun createParkingInfoItem(url: String) = ExternalLinkItem(
        iconRes = R.drawable.ic_parking_sign,
        titleResId = R.string.parking_menu_rates,
        onClick = {
            analyticsClient.trackScreen(ScreenName.PARKING_INFORMATION)
            CustomTabsLauncher.openUrlInActivity(requireActivity(), url)
        }
    )

    /**
     * This row is placed in the share group instead of a group of its own, so it shares a section
     * with the plate share row.
     */
    private fun createParkingTransactionItem(): ItemListAdapter.BaseItem {
        val action = ChevronItem(
            iconRes = R.drawable.ic_car,
            titleResId = R.string.parking_menu_parking_transactions,
            onClick = { navigateToParkingStatementDateRange() })
        action.sectionId = MENU_GROUP_SHARE
        return action
    }

    private fun createLocationActionItem(titleRes: Int): ItemListAdapter.BaseItem {
        // A tap first tells the view model a permission request is starting, then asks the
        // interaction to request it with false as its argument.
        val action = ChevronItem(
            iconRes = R.drawable.ic_location,
            title = getString(titleRes),
            onClick = {
                viewModel.onEnableLocationPermission()
                locationPermissionInteraction.onEnableLocationPermission(false)
            }
        )
        action.sectionId = MENU_GROUP_ENABLE_LOCATION
        return action
    }

    private fun createLocationPrivacyInfoItem(): ItemListAdapter.InfoItem {
        // The whole info string becomes a tappable, underlined link that opens the privacy policy,
        // with PARKING_HOME passed as the source value.
        val linkSpannable = createLinkSpannable(
            context = requireContext(),
            stringRes = R.string.parking_menu_location_privacy_info,
            colorRes = R.color.quartz,
            callback = {
                legaleseNavigator.openLegalese(
                    requireActivity(),
                    ParameterValue.PARKING_HOME.toString(),
                    type = LegaleseType.PrivacyPolicy,
                )
            },
            isUnderlineText = true,
        )

        val infoItem = ItemListAdapter.InfoItem(spannable = linkSpannable)
        infoItem.sectionId = MENU_GROUP_LOCATION_PRIVACY_INFO
        return infoItem
    }

    private fun createRemovePlateShareItem(token: String, numberPlate: String): ItemListAdapter.BaseItem {
        val action = ChevronItem(
            iconRes = R.drawable.ic_delete,
            title = getString(R.string.parking_menu_plate_delete),
            onClick = {
                shareeRemovePlateWorkflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_SHAREE_DELETE_VEHICLE)
                showDialog(
                    title = getString(R.string.sharee_delete_number_plate_title),
                    message = getString(R.string.sharee_delete_number_plate_body, numberPlate),
                    positive = getString(R.string.sharee_delete_number_plate_yes),
                    negative = getString(R.string.cancel),
                    cancelable = false
                ) { dialog ->
                    when (dialog.which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.removePlateShare(token)
                        DialogInterface.BUTTON_NEGATIVE -> shareeRemovePlateWorkflow?.complete(analyticsClient)
                    }
                }
            }
        )

        action.sectionId = MENU_GROUP_DELETE
        return action
    }

    private fun createNotificationItem(notificationEnabled: Boolean): ItemListAdapter.BaseItem {
        // The switch shows the enabled state from the menu type; on tap, the new checked state is
        // sent together with the pager's current page index, so the view model applies it to the
        // plate shown on screen.
        val item = ItemListAdapter.SwitchItem(
            iconRes = R.drawable.ic_timer,
            title = getString(R.string.parking_menu_notifcation),
            details = getString(R.string.parking_menu_notifcation_caption),
            isEnabled = notificationEnabled,
            onClick = {
                if (it is ItemListAdapter.SwitchItem) {
                    val currentTimerItem = binding.plateCarousel.currentItem
                    viewModel.setNotification(it.isChecked, currentTimerItem)
                }
            })
        item.sectionId = MENU_GROUP_TOGGLE
        return item
    }

    private fun createSharePlateItem(plateMenuItem: ParkingMenuType.PlateShare): ItemListAdapter.BaseItem {
        // Details appear only when at least one share has been accepted. For example, 2 accepted
        // shares call getQuantityString with quantity 2 and format argument 2; with 0 the details
        // are null.
        val sharedTo = if (plateMenuItem.acceptedShares > 0) {
           resources.getQuantityString(
                R.plurals.parking_menu_shared_with,
                plateMenuItem.acceptedShares,
                plateMenuItem.acceptedShares
            )
        } else null
        return ChevronItem(
            iconRes = R.drawable.ic_share,
            title = getString(R.string.parking_menu_share),
            details = sharedTo,
            onClick = {
                val navController = findNavController()
                if (plateMenuItem.hasSharee) {
                    navController.navigate(
                        R.id.sharePlateManagementFragment,
                        SharePlateManagementFragmentArgs(plateMenuItem.numberPlate).toBundle()
                    )
                } else {
                    navController.currentDestination?.takeIf { it.id == R.id.parkingHomeFragment }
                        ?.also { destination ->
                            navController.navigate(
                                R.id.explainSharePlateFragment,
                                ExplainSharePlateFragmentArgs(plateMenuItem.numberPlate).toBundle()
                            )
                        }
                }
            }).apply { sectionId = MENU_GROUP_SHARE }
    }


    private fun createValetActionItem(item: ParkingMenuType.ValetAction): ItemListAdapter.BaseItem {
        val action = ChevronItem(
            iconRes = R.drawable.ic_collect,
            title = getString(item.title),
            details = null,
            trailingIconRes = item.icon,
            onClick = {
                val workflow = AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE)
                showDialog(
                    title = getString(R.string.parking_valet_collect_confirm_title),
                    message = getString(R.string.parking_valet_collect_confirm_message),
                    positive = getString(R.string.parking_valet_collect_confirm_action),
                    negative = getString(R.string.cancel)
                ) { dialog ->
                    when (dialog.which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.valetRequestPickup(item.numberPlate, workflow)
                        else -> {
                            workflow.complete(analyticsClient)
                        }
                    }
                }
            })
        // The row's enabled flag comes from the menu type, so a valet action can be listed but not
        // clickable.
        action.apply {
            enabled = item.enabled
            sectionId = MENU_GROUP_VALET
        }
        return action
    }

    private fun createValetInfoItem(url: String): ItemListAdapter.BaseItem {
        // Shares the valet section with the valet action row and records a screen view before
        // opening the link in a custom tab.
        val action = ExternalLinkItem(
            iconRes = R.drawable.ic_info,
            titleResId = R.string.parking_menu_valet_info,
            onClick = {
                analyticsClient.trackScreen(ScreenName.PARKING_VALET_INFORMATION)
                CustomTabsLauncher.openUrlInActivity(requireActivity(), url)
            }
        )
        action.sectionId = MENU_GROUP_VALET
        return action
    }

    private fun createDeleteOwnedPlateItem(item: ParkingMenuType.DeleteOwnedPlate): ItemListAdapter.BaseItem {
        val action = ChevronItem(
            iconRes = R.drawable.ic_delete,
            title = getString(R.string.parking_menu_plate_delete),
            trailingIconRes = null,
            onClick = {
                removePlateAnalyticsWorkflow = AnalyticsWorkflow(WorkflowName.PARKING_REMOVE_PLATE)
                when (item.type) {
                    DeleteOwnedPlateType.ALLOW_PLATE_DELETION -> handleDeletePlate(
                        item,
                        getString(R.string.delete_number_plate_body_confirm, item.numberPlate)
                    )
                    DeleteOwnedPlateType.ALLOW_LAST_PLATE_DELETION -> handleDeletePlate(
                        item,
                        getString(R.string.delete_number_plate_body_warning)
                    )

                    DeleteOwnedPlateType.NOT_ALLOW_LAST_PLATE_DELETION -> {
                        // Deleting the last plate is not allowed here, so the workflow is failed
                        // at once, with the same string used as the dialog title, and then
                        // completed before the dialog is shown.
                        removePlateWorkflowComplete(getString(R.string.delete_number_plate_title_incapable))
                        showDialog(
                            title = getString(R.string.delete_number_plate_title_incapable),
                            message = getString(R.string.delete_number_plate_body_incapable)
                        )
                    }
                }
            }
        )
        action.sectionId = MENU_GROUP_DELETE
        return action
    }

    /**
     * Confirming asks the view model to delete the plate and leaves the workflow open for
     * observeDeletePlateSuccess; cancelling completes it without a failure message.
     */
    private fun handleDeletePlate(deleteOwnedPlate: ParkingMenuType.DeleteOwnedPlate, dialogMessage: String) {
        showDialog(
            title = getString(R.string.delete_number_plate_title),
            message = dialogMessage,
            positive = getString(R.string.delete_number_plate_yes),
            negative = getString(R.string.cancel),
            cancelable = false
        ) { dialog ->
            when (dialog.which) {
                DialogInterface.BUTTON_POSITIVE -> viewModel.deleteNumberPlate(deleteOwnedPlate.numberPlate)
                DialogInterface.BUTTON_NEGATIVE -> removePlateWorkflowComplete()
            }
        }
    }

    /**
     * Each menu item builder assigns one of these ids to its sectionId, so items with the same value
     * fall in the same group.
     */
    companion object {
        /**
         * The values follow no order of declaration; only equality between sectionIds is used in
         * this class.
         */
        const val MENU_GROUP_SHARE = 3
        const val MENU_GROUP_LEARN_MORE = 5
        const val MENU_GROUP_DELETE = 2
        const val MENU_GROUP_VALET = 4
        const val MENU_GROUP_TOGGLE = 1
        const val MENU_GROUP_ENABLE_LOCATION = 6
        const val MENU_GROUP_LOCATION_PRIVACY_INFO = 7
    }
    // endregion
}

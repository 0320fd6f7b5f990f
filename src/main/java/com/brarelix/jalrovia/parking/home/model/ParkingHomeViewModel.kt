/*
 * Builds the action menu for the selected parking carousel item and tracks location-permission
 * state, forwarding plate and share removals and profile refreshes to use cases through the
 * inherited submit. checkLocationPermission feeds _isLocationPermissionEnable, and each new value
 * it publishes to an observer triggers a profile and plate refresh. onEnableLocationPermission
 * opens an analytics workflow that the next change seen by updatePermissionState closes as success
 * or failure. onUpdateParkingMenuItems combines the item, the profile from parkingManager, feature
 * flags read at construction and the selected center into an ordered list of ParkingMenuType
 * entries.
 */
package com.brarelix.jalrovia.parking.home.model

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.centerselection.CenterPresenceManager
import app.featureconfig.FeatureManager
import app.location.LocationPermissions
import app.lifecycle2.Event
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.common.storage.PreferenceDelegate
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.LocationAmbientParam
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.home.timer.CarouselItemsUseCase
import com.brarelix.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase
import com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase
import com.brarelix.jalrovia.parking.links.ParkingLinksGenerator
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingLocationPermissionUseCase
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingType
import com.brarelix.jalrovia.parking.viewmodel.ParkingViewModel
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import com.brarelix.jalrovia.parking.viewmodel.ValetPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase

class ParkingHomeViewModel(
    analyticsClient: AnalyticsClient,
    parkingItemsUseCase: CarouselItemsUseCase,
    notificationUseCase: NotificationToggleUseCase,
    valetRequestPickupUseCase: ValetRequestPickupUseCase,
    deleteNumberPlateUseCase: DeleteNumberPlateUseCase,
    fetchUserProfileUseCase: FetchUserProfileUseCase,
    removeVehicleShareUseCase: RemoveVehicleShareUseCase,
    parkingLocationPermissionUseCase: ParkingLocationPermissionUseCase,
    sharedPreferences: SharedPreferences,
    private val parkingManager: ParkingManager,
    private val parkingLinksGenerator: ParkingLinksGenerator,
    featureManager: FeatureManager,
    centerPresenceManager: CenterPresenceManager
) : ParkingViewModel(

    analyticsClient,
    centerPresenceManager,
    parkingItemsUseCase,
    notificationUseCase,
    valetRequestPickupUseCase,
    deleteNumberPlateUseCase,
    fetchUserProfileUseCase,
    removeVehicleShareUseCase,
    parkingLocationPermissionUseCase
) {
    /**
     * Persisted flag backed by SharedPreferences; it reads false until stored, and its value is
     * passed as isUpdateLocationRequest when computing the permission state.
     */
    private var locationPermissionsRequested by PreferenceDelegate.Boolean(
        preferences = sharedPreferences,
        key = "locationPermissionsRequested",
        defaultValue = false
    )

    /**
     * Open from onEnableLocationPermission until the next permission-state change reports it, then
     * reset to null so each workflow is reported at most once.
     */
    var locationPermissionWorkflow: AnalyticsWorkflow? = null
        private set

    private val _isLocationPermissionEnable = MutableLiveData<Boolean>()
    /**
     * Side effect: every value passed through while observed first starts a profile and plate
     * refresh, then re-emits the same Boolean.
     */
    val isLocationPermissionEnable: LiveData<Boolean> = _isLocationPermissionEnable.switchMap {
        onRefreshData()
        MutableLiveData(it)
    }

    private val _permissionState = MutableLiveData<PermissionState>()
    val permissionState: LiveData<PermissionState> = _permissionState

    private val _menuItems = MutableLiveData<List<ParkingMenuType>>()
    val menuItems: LiveData<List<ParkingMenuType>> = _menuItems

    private val _removeShareResult =
        MutableLiveData<ResultError>()
    /**
     * Each emitted ResultError is wrapped in a new Event.
     */
    val removeShareResult: LiveData<Event<ResultError>> =
        _removeShareResult.switchMap { MutableLiveData(Event(it)) }

    private val _deletePlateSuccess =
        MutableLiveData<ResultError>()
    val deletePlateSuccess: LiveData<Event<ResultError>> =
        _deletePlateSuccess.switchMap { MutableLiveData(Event(it)) }

    /**
     * Token of the most recent removePlateShare call; empty until one is made.
     */
    var removedPlateToken: String = ""

    /**
     * Both flags are read once at construction and stay fixed for this ViewModel's lifetime; a
     * missing or null feature value counts as false.
     */
    private val isVehicleSharingAvailable: Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.VehicleSharing).value == true
    private val isDeleteLastOwnedPlateAvailable: Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.DeleteLastPlate).value == true

    /**
     * Also run from the isLocationPermissionEnable mapping, so a permission check refreshes data
     * as well.
     */
    fun onRefreshData() {
        fetchProfile()
        fetchPlates()
    }

    /**
     * The use case's Boolean lands in _isLocationPermissionEnable, which drives the refresh, the
     * location menu entries and isLocationSettingsEnabled.
     */
    fun checkLocationPermission(activity: FragmentActivity) {
        submit(activity, ParkingLocationPermissionUseCase::class.java, _isLocationPermissionEnable)
    }

    fun onEnableLocationPermission() {
        // States that already grant coarse location tag the workflow as a precise-location
        // request; every other state, including no state yet, uses the plain timer context.
        val context = when (_permissionState.value) {
            PermissionState.GRANTED_COARSE,
            PermissionState.REQUEST_PRECISE_DISABLED,
            PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF ->
                ParameterValue.PARKING_TIMER_PRECISE

            else ->
                ParameterValue.PARKING_TIMER
        }

        locationPermissionWorkflow =
            AnalyticsWorkflow(WorkflowName.LOCATION_PERMISSION, mapOf(ParameterName.CONTEXT to context.toString()))
    }

    fun onUpdateParkingMenuItems(
        context: Context,
        selectedItem: ParkingItem
    ) {
        _menuItems.value = getParkingMenuItems(context, selectedItem)
    }

    /**
     * Missing location-settings result is treated as disabled.
     */
    fun updatePermissionState(activity: FragmentActivity) {
        val state = LocationPermissions.permissionState(
            activity = activity,
            isUpdateLocationRequest = locationPermissionsRequested,
            isLocationSettingsEnabled = _isLocationPermissionEnable.value ?: false,
            shouldRequestPrecisePermission = true
        )
        // Only a change is acted on, so repeated calls with the same state neither record
        // analytics nor re-emit; the first call always counts as a change because no state is
        // stored yet.
        if (state != _permissionState.value) {
            when (state) {
                // Coarse and full grants report success with different ambient values; every other
                // state, such as NEVER, reports the workflow as failed.
                PermissionState.GRANTED_COARSE -> recordAnalyticsSuccess(LocationAmbientParam.GRANTED_APPROXIMATE)
                PermissionState.GRANTED -> recordAnalyticsSuccess(LocationAmbientParam.GRANTED)
                else -> recordAnalyticsFailure()
            }
            _permissionState.value = state
        }
    }

    private fun recordAnalyticsFailure() {
        // No-op unless a workflow is open; sets the ambient authorization to denied and fails the
        // workflow.
        locationPermissionWorkflow?.let { workflow ->
            analyticsClient.setLocationAuthorization(LocationAmbientParam.DENIED.toString())
            workflow.fail(analyticsClient, "Denied")
            locationPermissionWorkflow = null
        }
    }

    private fun recordAnalyticsSuccess(value: LocationAmbientParam) {
        locationPermissionWorkflow?.let { workflow ->
            analyticsClient.setLocationAuthorization(value.toString())
            workflow.succeed(analyticsClient)
            locationPermissionWorkflow = null
        }
    }

    /**
     * Null when no rates URL is available, so callers skip the entry.
     */
    private fun addParkingInfo(): ParkingMenuType? {
        return parkingLinksGenerator.parkingRatesUrl()?.let {
            ParkingMenuType.ParkingInfo(it)
        }
    }

    /**
     * Whether the current center's car park is ticketless.
     */
    private val isCenterTicketless: Boolean
        get() {
            // No selected center counts as not ticketless.
            val center = centerPresenceManager.selectedCenter
            return center?.carParkType == Center.CarParkType.TICKETLESS
        }

    private val unknownVehicleTypes = setOf(VehicleSource.UNKNOWN, VehicleSource.NONE)

    /**
     * The type checks are independent, so an item matching several types gets each group in this
     * order. Example: ticketless center, location off, ACCOUNT plate with a card: EnableLocation,
     * LocationPrivacyInfo, Payment, ParkingInfo, PlateShare if eligible, ParkingTransactions, then
     * DeleteOwnedPlate if the profile owns the plate.
     */
    private fun getParkingMenuItems(context: Context, item: ParkingItem): List<ParkingMenuType> {
        val menuItems = mutableListOf<ParkingMenuType>()

        // Requires an explicit false; before the permission check returns (null) no location
        // entries are shown.
        if (isCenterTicketless && _isLocationPermissionEnable.value == false) {
            menuItems.add(ParkingMenuType.EnableLocation(getLocationTitle()))
            menuItems.add(ParkingMenuType.LocationPrivacyInfo)
        }

        if (item is ValetPlateItem) {
            createValetMenuItems(menuItems, item)
        }

        if (item is ParkingSessionPlateItem) {
            createSessionedMenuItems(menuItems, item)
        }

        if (item is PlateItem) {
            // UNKNOWN or NONE sources get only the parking-info link, skipping payment, sharing,
            // transactions and removal.
            if (item.vehicleSource in unknownVehicleTypes) {
                /* If the vehicle is unknown, exit here! */
                addParkingInfo()?.let {
                    menuItems.add(it)
                }
                return menuItems
            }

            /*
             * Payment
             */
            getPaymentMenuType(context, item)?.let { menuItems.add(ParkingMenuType.Payment(it)) }

            /*
             * Parking Info
             */
            addParkingInfo()?.let {
                menuItems.add(it)
            }

            /*
             * Plate Share
             */
            val plateShareManagement = addPlateShareManagement(item)

            plateShareManagement?.let {
                menuItems.add(it)
            }

            // Shared vehicles get no transactions entry.
            if (item.vehicleSource != VehicleSource.SHARED) {
                menuItems.add(ParkingMenuType.ParkingTransactions)
            }

            /*
             * Plate Removal
             */
            addPlateRemoval(menuItems, item)
        } else {
            addParkingInfo()?.let {
                menuItems.add(it)
            }
        }

        return menuItems
    }

    /**
     * Example: three shares with two ACCEPTED give hasShares true and an active count of 2; with
     * no profile, shares is null, giving false and 0.
     */
    private fun addPlateShareManagement(item: PlateItem): ParkingMenuType.PlateShare? {
        // Only owned (ACCOUNT) plates with a registeredIn value can be shared, and only while the
        // sharing flag is on.
        if (!isVehicleSharingAvailable || (item.vehicleSource != VehicleSource.ACCOUNT) || item.registeredIn == null) {
            return null
        }
        val shares = getUserProfile()?.getSharedVehicles(item.numberPlate)
        val activeShares = shares?.count { it.state == ShareState.ACCEPTED } ?: 0
        return ParkingMenuType.PlateShare(
            item.numberPlate,
            item.registeredIn,
            shares?.isNotEmpty() ?: false,
            activeShares
        )
    }

    /**
     * Appends at most two entries: for SHARED, a learn-more link when a URL exists and a remove
     * entry when the profile holds a share token; for ACCOUNT, a delete entry whose type depends
     * on owned-vehicle count.
     */
    private fun addPlateRemoval(menuItems: MutableList<ParkingMenuType>, item: PlateItem) {
        when (item.vehicleSource) {
            VehicleSource.SHARED -> {
                if (!isVehicleSharingAvailable) {
                    return
                }
                aboutVehicleURL?.let { menuItems.add(ParkingMenuType.PlateShareLearnMore(it)) }

                getUserProfile()
                    ?.getSharedVehicleToken(item.numberPlate)
                    ?.let {
                        menuItems.add(ParkingMenuType.RemovePlateShare(it, item.numberPlate))
                    }
            }
            VehicleSource.ACCOUNT -> {
                determineDeleteOwnedPlateType(item.numberPlate)?.also { type ->
                    menuItems.add(ParkingMenuType.DeleteOwnedPlate(item.numberPlate, type))
                }
            }
            else -> {
                // N/A
            }
        }
    }

    /**
     * Example: owned {A, B} and plate A gives ALLOW_PLATE_DELETION; owned {A} alone gives
     * ALLOW_LAST_PLATE_DELETION or NOT_ALLOW_LAST_PLATE_DELETION by the feature flag; a plate not
     * owned, or no profile, gives null and no entry.
     */
    private fun determineDeleteOwnedPlateType(plate: String): DeleteOwnedPlateType? {
        val ownVehicles = getUserProfile()?.ownedVehicles ?: mapOf()
        return when {
            !ownVehicles.containsKey(plate) -> {
                null
            }
            ownVehicles.size > 1 -> {
                DeleteOwnedPlateType.ALLOW_PLATE_DELETION
            }
            isDeleteLastOwnedPlateAvailable -> {
                DeleteOwnedPlateType.ALLOW_LAST_PLATE_DELETION
            }
            else -> {
                DeleteOwnedPlateType.NOT_ALLOW_LAST_PLATE_DELETION
            }
        }
    }

    /**
     * The toggle appears only when the item allows it and its notification state is known; a null
     * notificationEnabled adds nothing.
     */
    private fun createSessionedMenuItems(menuItems: MutableList<ParkingMenuType>, item: ParkingSessionPlateItem) {
        if (item.canDisplayNotificationToggle) {
            item.notificationEnabled?.let {
                val notificationState = ParkingMenuType.ParkingNotification(it)
                menuItems.add(notificationState)
            }
        }
    }

    /**
     * Chevron only for CHECKED_IN and CHECKED_OUT; any other status, including null, shows no
     * icon.
     */
    private fun getIcon(status: ValetStatus?): Int? {
        return when (status) {
            ValetStatus.CHECKED_IN, ValetStatus.CHECKED_OUT ->
                ParkingResources.drawable.ic_chevron
            else ->
                null
        }
    }

    /**
     * READY and PENDING offer cancel; every other status, including null, offers collect.
     */
    private fun getTitle(status: ValetStatus?): Int {
        return when (status) {
            ValetStatus.READY,
            ValetStatus.PENDING ->
                ParkingResources.string.parking_valet_cancel_action
            else ->
                ParkingResources.string.parking_valet_collect_action
        }
    }

    private fun createValetMenuItems(menuItems: MutableList<ParkingMenuType>, item: ValetPlateItem) {
        // Enabled only when CHECKED_IN, so a CHECKED_OUT item shows the chevron but cannot be
        // tapped.
        if (item.canDisplayValetCTA) {
            val action = ParkingMenuType.ValetAction(
                title = getTitle(item.valetStatus),
                icon = getIcon(item.valetStatus),
                numberPlate = item.numberPlate,
                enabled = item.valetStatus == ValetStatus.CHECKED_IN
            )
            menuItems.add(action)
        }

        // The valet info link needs both a VALET parking type and an available URL.
        if (item.parkingType == ParkingType.VALET) {
            parkingLinksGenerator.valetInfoUrl()?.let {
                menuItems.add(ParkingMenuType.ValetInfo(it))
            }
        }
    }

    /**
     * Coarse-only grants ask for precise location; REQUEST_PRECISE_DISABLED and NEVER point to
     * location settings; anything else, including no state yet, asks to enable location.
     */
    private fun getLocationTitle(): Int {
        return when (_permissionState.value) {
            PermissionState.GRANTED_COARSE ->
                ParkingResources.string.parking_menu_enable_location_precise
            PermissionState.REQUEST_PRECISE_DISABLED,
            PermissionState.NEVER ->
                ParkingResources.string.parking_menu_turn_on_location_settings
            else ->
                ParkingResources.string.parking_menu_enable_location
        }
    }

    /**
     * SHARED plates with a payment method get a caption only at ticketless centers; without one
     * they always get the no-payment caption, and both give null while sharing is off. ACCOUNT
     * plates show the masked card caption (ticketless only) or a prompt to add a card; other
     * sources give no payment entry.
     */
    private fun getPaymentMenuType(context: Context, item: PlateItem): PaymentMenuType? {
        val vehicle = getUserProfile()?.vehicles?.get(item.numberPlate)

        return when (item.vehicleSource) {
            VehicleSource.SHARED -> {
                if (vehicle?.plateInfo?.hasPaymentMethod == true) {
                    createSharedCardPaymentMenuType(
                        context,
                        getCaptionIfCenterTicketless(
                            ParkingResources.string.parking_menu_payment_caption_shared_has_payment
                        )
                    )
                } else {
                    createSharedCardPaymentMenuType(
                        context,
                        ParkingResources.string.parking_menu_payment_caption_no_payment
                    )
                }
            }

            VehicleSource.ACCOUNT -> {
                val partCardNumber = getUserProfile()?.parking?.card?.partCardNumber

                if (partCardNumber != null) {
                    PaymentMenuType.ShowCard(
                        getCaptionIfCenterTicketless(
                            context.getString(
                                ParkingResources.string.parking_menu_payment_caption_card,
                                partCardNumber
                            )
                        )
                    )
                } else {
                    PaymentMenuType.PromptToAddCard(
                        context.getString(
                            ParkingResources.string.parking_menu_payment_caption_no_payment
                        )
                    )
                }
            }

            else ->
                null
        }
    }

    /**
     * Returns the caption only at a ticketless center, otherwise null, so the entry is shown
     * without a caption.
     */
    private fun getCaptionIfCenterTicketless(caption: String): String? {
        return caption.takeIf { isCenterTicketless }
    }

    private fun getCaptionIfCenterTicketless(caption: Int): Int? {
        return caption.takeIf { isCenterTicketless }
    }

    /**
     * Null while sharing is off, which drops the Payment entry entirely; a null caption still
     * yields a SharedCard with no text.
     */
    private fun createSharedCardPaymentMenuType(context: Context, caption: Int?): PaymentMenuType.SharedCard? {
        return if (isVehicleSharingAvailable) {
            PaymentMenuType.SharedCard(caption?.let { context.getString(it) })
        } else {
            null
        }
    }

    /**
     * Resolved on first access, then reused.
     */
    private val aboutVehicleURL: String? by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    /**
     * The token is stored before submitting so it is already set when the result arrives.
     */
    fun removePlateShare(token: String) {
        removedPlateToken = token
        submit(token, RemoveVehicleShareUseCase::class.java, _removeShareResult)
    }

    private fun getUserProfile(): UserMiraVan? {
        return parkingManager.getUserMiraVan()
    }

    fun deleteNumberPlate(plate: String) {
        submit(plate, DeleteNumberPlateUseCase::class.java, _deletePlateSuccess)
    }

    /**
     * False when no profile is loaded.
     */
    fun hasVehicle(): Boolean = parkingManager.getUserMiraVan()?.hasOwnedOrAcceptedVehicle() ?: false

    /**
     * True only when the user's home center is set and differs from the New Zealand default slug
     * while the selected center is that default. Example: home "x" with the default selected gives
     * true; a default or missing home, or no selected center, gives false.
     */
    val requiresAccountMigration: Boolean
        get() {
            val defaultZNZSlug = Region.NewZealand.defaultCenterSlug
            val parking = getUserProfile()
            val userHomeSlug = parking?.parking?.homeCenter

            if (userHomeSlug == null || userHomeSlug.contentEquals(defaultZNZSlug)) {
                return false
            }
            val center = centerPresenceManager.selectedCenter

            return (center?.slug)?.contentEquals(defaultZNZSlug) == true
        }

    /**
     * The result goes into a fresh LiveData that this class keeps no reference to.
     */
    private fun fetchProfile() {
        submit(Unit, FetchUserProfileUseCase::class.java, MutableLiveData<Any?>())
    }

}

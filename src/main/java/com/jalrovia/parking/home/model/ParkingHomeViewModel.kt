/*
 * Builds the option menu for the parking item the user has selected and handles the
 * location-permission, plate-share removal and plate-deletion actions on top of the inherited
 * ParkingViewModel. Each action hands its input, a use case class and the LiveData that takes the
 * result to the inherited submit. The permission check feeds _isLocationPermissionEnable. While
 * isLocationPermissionEnable is observed, each new value refreshes profile and plates and closes
 * any pending analytics workflow. Menu building reads the account's user profile, the current
 * centre presence and feature flags at call time, so onUpdateParkingMenuItems should run again
 * after those change.
 */
package com.jalrovia.parking.home.model

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.core.links.ParkingLinksGenerator
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parkdentity.api.model.ShareState
import com.brarelix.jalrovia.parkdentity.api.model.ValetStatus
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterPresenceUtils
import com.jalrovia.common.Region
import com.jalrovia.common.storage.PreferenceOptionalDelegate
import com.jalrovia.design.result.ActionResult
import com.jalrovia.location.LocationAmbientParam
import com.jalrovia.location.LocationStateProvider
import com.jalrovia.location.PermissionState
import com.jalrovia.parking.home.timer.CarouselItemsUseCase
import com.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.viewmodel.CenterPresenceUseCase
import com.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingLocationPermissionUseCase
import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.ParkingType
import com.jalrovia.parking.viewmodel.ParkingViewModel
import com.jalrovia.parking.viewmodel.PlateItem
import com.jalrovia.parking.viewmodel.ValetPlateItem
import com.jalrovia.parking.viewmodel.ValetRequestPickupUseCase

class ParkingHomeViewModel(
    analyticsClient: AnalyticsClient,
    parkingItemsUseCase: CarouselItemsUseCase,
    notificationUseCase: NotificationToggleUseCase,
    valetRequestPickupUseCase: ValetRequestPickupUseCase,
    deleteNumberPlateUseCase: DeleteNumberPlateUseCase,
    fetchUserProfileUseCase: FetchUserProfileUseCase,
    centerPresenceUseCase: CenterPresenceUseCase,
    removeVehicleShareUseCase: RemoveVehicleShareUseCase,
    parkingLocationPermissionUseCase: ParkingLocationPermissionUseCase,
    sharedPreferences: SharedPreferences,
    private val accountManager: AccountManager,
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
    centerPresenceUseCase,
    removeVehicleShareUseCase,
    parkingLocationPermissionUseCase
) {

    /**
     * Plates whose source is in this set skip the payment, share and removal entries, so their
     * menu holds only the parking-info link.
     */
    private val unknownVehicleTypes =
        setOf(VehicleSource.UNKNOWN, VehicleSource.NONE)
    /**
     * The value is persisted in SharedPreferences under this key and is null until first stored;
     * it is passed as-is to LocationStateProvider when the permission state is worked out.
     */
    private var locationPermissionsRequested: Boolean? by PreferenceOptionalDelegate.Boolean(
        sharedPreferences,
        "locationPermissionsRequested"
    )

    private val _isLocationPermissionEnable = MutableLiveData<Boolean>()

    /**
     * The map lambda runs only while this LiveData has an active observer, and it runs once per
     * emitted value. So each permission result both refreshes data and settles the analytics
     * workflow, then passes the value through unchanged.
     */
    val isLocationPermissionEnable: LiveData<Boolean> =
        Transformations.map(_isLocationPermissionEnable) { locationPermissionValue ->
            onRefreshData()
            onLocationPermissionChanged(locationPermissionValue)
            return@map locationPermissionValue
        }

    /**
     * Flags are read once at construction, so later flag changes are not seen by this instance; a
     * null flag value counts as false.
     */
    private val isVehicleSharingAvailable: Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.VehicleSharing).getValue() == true
    private val isDeleteLastOwnedPlateAvailable: Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.DeleteLastPlate).getValue() == true

    /**
     * Set by onEnableLocationPermission and cleared once success or failure is recorded, so each
     * workflow is reported at most once.
     */
    var locationPermissionWorkflow: AnalyticsWorkflow? = null
        private set

    private val _menuItems = MutableLiveData<List<ParkingMenuType>>()
    val menuItems: LiveData<List<ParkingMenuType>>
        get() = _menuItems

    private val _removeShareResult = MutableLiveData<ActionResult>()
    val removeShareResult: LiveData<ActionResult> = _removeShareResult

    private val _deletePlateSuccess = MutableLiveData<Boolean>()
    val deletePlateSuccess: LiveData<Boolean> = _deletePlateSuccess

    // region [Public Functions]
    var removedPlateToken = ""

    /**
     * A missing profile yields false.
     */
    fun hasVehicle(): Boolean =
        accountManager.getUserProfile()?.hasOwnedOrAcceptedVehicle() == true

    private val aboutVehicleURL by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    /**
     * True only when the profile's home centre is known and differs from the New Zealand default
     * slug while the current centre presence is that default slug. For example, home "a" with
     * current default gives true; with no profile, home is false and so is the result.
     */
    fun getRequiresAccountMigration(): Boolean {
        val legacyCentreSlug = Region.NewZealand.defaultCenterSlug
        val home = accountManager.getUserProfile()?.parking?.homeCenter?.contentEquals(legacyCentreSlug) == false
        val current = centerPresenceManager.currentCenterPresence()?.let(CenterPresenceUtils::getCenter)?.slug?.contentEquals(
            legacyCentreSlug
        )
        return home && current == true
    }

    fun onUpdateParkingMenuItems(context: Context, selectedItem: ParkingItem?) {
        _menuItems.value = getParkingMenuItems(context, selectedItem)
    }

    /**
     * Calling this again replaces a pending workflow without reporting the earlier one.
     */
    fun onEnableLocationPermission() {
        locationPermissionWorkflow = AnalyticsWorkflow(
            WorkflowName.LOCATION_PERMISSION,
            mapOf(ParameterName.CONTEXT to ParameterValue.PARKING_TIMER.toString())
        )
    }

    fun onLocationPermissionChanged(isLocationPermissionEnabled: Boolean) {
        recordLocationAnalytics(isLocationPermissionEnabled)
    }

    fun onRefreshData() {
        fetchProfile()
        fetchPlates()
    }

    /**
     * A permission value that has not arrived yet is passed on as false.
     */
    fun getPermissionState(activity: FragmentActivity): PermissionState {
        return LocationStateProvider.getPermissionState(
            activity,
            locationPermissionsRequested,
            _isLocationPermissionEnable.value ?: false
        )
    }

    /**
     * Only the NEVER state selects the settings-oriented title; every other state asks to enable
     * location.
     */
    fun getLocationTitle(activity: FragmentActivity): Int {
        return when (this.getPermissionState(activity)) {
            PermissionState.NEVER -> R.string.parking_menu_turn_on_location_settings
            else -> R.string.parking_menu_enable_location
        }
    }

    /**
     * The result lands in _isLocationPermissionEnable, which drives the isLocationPermissionEnable
     * mapping and the location menu entries.
     */
    fun checkLocationPermission(activity: FragmentActivity) {
        submit(
            activity,
            ParkingLocationPermissionUseCase::class.java,
            _isLocationPermissionEnable
        )
    }

    /**
     * The result goes into a new MutableLiveData that nothing here keeps, so only what the use
     * case itself does has any effect.
     */
    private fun fetchProfile() {
        submit(
            Unit,
            FetchUserProfileUseCase::class.java,
            MutableLiveData()
        )
    }

    /**
     * The token is stored before submitting so that observers of removeShareResult can tell which
     * share the result belongs to.
     */
    fun removePlateShare(token: String) {
        removedPlateToken = token
        submit(
            token,
            RemoveVehicleShareUseCase::class.java,
            _removeShareResult
        )
    }

    fun deleteNumberPlate(plate: String) =
        submit(
            plate,
            DeleteNumberPlateUseCase::class.java,
            _deletePlateSuccess
        )

    // endregion

    // region [Private Helpers]

    private fun getParkingMenuItems(context: Context, item: ParkingItem?): List<ParkingMenuType> =
        mutableListOf<ParkingMenuType>().apply {
            // The location entries appear only when the permission value is explicitly false; a
            // null value (not yet checked) adds nothing. The type checks are separate ifs, so an
            // item matching several types gets each matching block's entries, in this order.
            if (isCenterTicketLess() && _isLocationPermissionEnable.value == false) {
                add(ParkingMenuType.EnableLocation)
                add(ParkingMenuType.LocationPrivacyInfo)
            }
            if (item is ValetPlateItem) {
                createValetMenuItems(this, item)
            }
            if (item is ParkingSessionPlateItem) {
                createSessionedMenuItems(this, item)
            }
            // Plates with an unknown or absent source, and non-plate items, fall to the else
            // branch and get only the parking-info link.
            if (item is PlateItem && item.vehicleSource !in unknownVehicleTypes) {
                getPaymentMenuType(context, item)?.let {
                    add(ParkingMenuType.Payment(it))
                }
                addParkingInfo()?.let {
                    add(it)
                }
                addPlateShareManagement(item)?.let {
                    add(it)
                }
                addPlateRemoval(this, item)
            } else {
                addParkingInfo()?.let {
                    add(it)
                }
            }
        }


    private fun createValetMenuItems(memo: MutableList<ParkingMenuType>, item: ValetPlateItem) {
        // The action stays sessioned only while the car is CHECKED_IN; title and icon come from
        // the same status.
        if (item.canDisplayValetCTA) {
            memo.add(
                ParkingMenuType.ValetAction(
                    title = getTitle(item.valetStatus),
                    icon = getIcon(item.valetStatus),
                    plate = item.numberPlate,
                    isSessioned = item.valetStatus == ValetStatus.CHECKED_IN
                )
            )
        }
        // The info entry is skipped when the links generator returns no URL.
        if (item.parkingType == ParkingType.VALET) {
            parkingLinksGenerator.getValetInfoUrl()?.let { valetInfoUrl ->
                memo.add(ParkingMenuType.ValetInfo(valetInfoUrl))
            }
        }

    }

    private fun createSessionedMenuItems(
        memo: MutableList<ParkingMenuType>,
        item: ParkingSessionPlateItem
    ) {
        // A null notification state adds no toggle even when the toggle may be shown.
        if (item.canDisplayNotificationToggle) {
            item.notificationEnabled?.let {
                memo.add(ParkingMenuType.ParkingNotification(it))
            }
        }
    }

    /**
     * Only CHECKED_IN and CHECKED_OUT get an icon; other and null statuses get none.
     */
    private fun getIcon(valetStatus: ValetStatus?): Int? =
        when (valetStatus) {
            ValetStatus.CHECKED_IN, ValetStatus.CHECKED_OUT -> R.drawable.ic_chevron
            else -> null
        }

    /**
     * Statuses other than PENDING and READY, null included, fall back to the collect title.
     */
    private fun getTitle(valetStatus: ValetStatus?) =
        when (valetStatus) {
            ValetStatus.PENDING, ValetStatus.READY -> R.string.parking_valet_cancel_action
            ValetStatus.CHECKED_IN, ValetStatus.CHECKED_OUT -> R.string.parking_valet_collect_action
            else -> R.string.parking_valet_collect_action
        }

    /**
     * Returns null when no parking-info URL is available, and callers then add nothing.
     */
    private fun addParkingInfo(): ParkingMenuType? =
        parkingLinksGenerator.getParkingInfoUrl()?.let { parkingInfoUrl ->
            ParkingMenuType.ParkingInfo(parkingInfoUrl)
        }

    /**
     * Only account plates with a registration, while sharing is enabled, get this entry. For
     * example, three shares with two ACCEPTED give hasShares true and count 2; null shares give
     * false and 0.
     */
    private fun addPlateShareManagement(item: PlateItem): ParkingMenuType? {
        if (isVehicleSharingAvailable && item.vehicleSource == VehicleSource.ACCOUNT && item.registeredIn != null) {
            val profile = getUserProfile()
            var sharesCount = 0
            val shares = profile?.getSharedVehicles(item.numberPlate)
            shares?.let {
                sharesCount = it.filter { share -> share.state == ShareState.ACCEPTED }.size
            }
            return ParkingMenuType.PlateShare(
                item.numberPlate,
                item.registeredIn,
                shares?.isNotEmpty() == true,
                sharesCount
            )
        }
        return null
    }

    /**
     * Shared plates get a learn-more link and a remove-share entry, each only when its URL or
     * token is present; account plates get a delete entry whose kind comes from
     * determineDeleteOwnedPlateType.
     */
    private fun addPlateRemoval(memo: MutableList<ParkingMenuType>, item: PlateItem) {
        when (item.vehicleSource) {
            VehicleSource.SHARED -> {
                if (isVehicleSharingAvailable) {
                    aboutVehicleURL?.let {
                        memo.add(ParkingMenuType.PlateShareLearnMore(it))
                    }
                    getUserProfile()?.getSharedVehicleToken(item.numberPlate)?.let {
                        memo.add(
                            ParkingMenuType.RemovePlateShare(
                                it, item.numberPlate
                            )
                        )
                    }
                }
            }
            VehicleSource.ACCOUNT -> {
                determineDeleteOwnedPlateType(item.numberPlate)?.apply {
                    memo.add(
                        ParkingMenuType.DeleteOwnedPlate(
                            item.numberPlate,
                            this
                        )
                    )
                }
            }
            else -> {
                // Ignore
            }
        }
    }

    /**
     * For example, a plate among two owned gives ALLOW_PLATE_DELETION; the only owned plate gives
     * ALLOW_LAST_PLATE_DELETION when the flag is on, else NOT_ALLOW_LAST_PLATE_DELETION; a plate
     * not owned gives null and no entry is added.
     */
    private fun determineDeleteOwnedPlateType(plate: String): DeleteOwnedPlateType? {
        val ownedVehicles = getUserProfile()?.ownedVehicles ?: emptyMap()
        return when {
            ownedVehicles.containsKey(plate).not() -> null
            ownedVehicles.size > 1 -> DeleteOwnedPlateType.ALLOW_PLATE_DELETION
            isDeleteLastOwnedPlateAvailable -> DeleteOwnedPlateType.ALLOW_LAST_PLATE_DELETION
            else -> DeleteOwnedPlateType.NOT_ALLOW_LAST_PLATE_DELETION
        }
    }

    /**
     * Account plates show the stored partial card number or, when any link of that chain is null,
     * a prompt to add a card. Shared plates pick a caption from the owner's hasPaymentMethod but
     * yield null when sharing is off. Other sources yield null, so no payment entry is added.
     */
    private fun getPaymentMenuType(context: Context, item: PlateItem) =
        when (item.vehicleSource) {
            VehicleSource.ACCOUNT ->
                getUserProfile()?.parking?.card?.partCardNumber
                    ?.let { cardNumber ->
                        PaymentMenuType.ShowCard(
                            context.getString(
                                R.string.parking_menu_payment_caption_card,
                                cardNumber
                            )
                        )
                    }
                    ?: PaymentMenuType.PromptToAddCard(
                        context.getString(
                            R.string.parking_menu_payment_caption_prompt
                        )
                    )
            VehicleSource.SHARED -> {
                if (getUserProfile()?.vehicles?.get(item.numberPlate)?.plateInfo?.hasPaymentMethod == true) {
                    createSharedCardPaymentMenuType(context, R.string.parking_menu_payment_caption_shared_has_payment)
                } else {
                    createSharedCardPaymentMenuType(context, R.string.parking_menu_payment_caption_shared_no_payment)
                }
            }
            else -> null
        }


    private fun createSharedCardPaymentMenuType(context: Context, title: Int) =
        if (isVehicleSharingAvailable) {
            PaymentMenuType.SharedCard(context.getString(title))
        } else {
            null
        }

    /**
     * No current centre presence, or no car-park type, gives false.
     */
    private fun isCenterTicketLess(): Boolean{

         val type = centerPresenceManager.currentCenterPresence()?.let(CenterPresenceUtils::getCenter)?.carParkType
        return type == Center.CarParkType.TICKETLESS
    }

    private fun getUserProfile() = accountManager.getUserProfile()

    // region[] Location-Analytics

    private fun recordLocationAnalytics(isLocationEnabled: Boolean?) {
        // Null is treated the same as a denial.
        if (isLocationEnabled == true) {
            recordAnalyticsSuccess()
        } else {
            recordAnalyticsFailure()
        }
    }

    private fun recordAnalyticsFailure() {
        // Nothing is recorded unless a workflow is pending; the ambient location parameter is set
        // before the workflow fails, and clearing it afterwards stops a second report.
        locationPermissionWorkflow?.let { workflow ->
            // record metric for failure
            analyticsClient.setLocationAmbient(LocationAmbientParam.DENIED.toString())
            workflow.fail(analyticsClient, "Denied")
            locationPermissionWorkflow = null
        }
    }

    /**
     * This mirrors the failure path: the ambient parameter is set to GRANTED, the workflow
     * succeeds, and then it is cleared.
     */
    private fun recordAnalyticsSuccess() {
        locationPermissionWorkflow?.let { workflow ->
            // record metric for success
            analyticsClient.setLocationAmbient(LocationAmbientParam.GRANTED.toString())
            workflow.succeed(analyticsClient)
            locationPermissionWorkflow = null
        }
    }

    // endregion

}

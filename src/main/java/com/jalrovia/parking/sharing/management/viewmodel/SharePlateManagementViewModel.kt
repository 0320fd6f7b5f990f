/*
 * Holds state for the share-plate management screen. init stores the plate, and fetchProfile loads
 * the user profile into a private LiveData. From that profile, shares derives the vehicles shared
 * for the plate, which in turn drives navToExplainScreen. removeVehicleShare submits the removal
 * use case and publishes its result separately.
 */
package com.jalrovia.parking.sharing.management.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.parkdentity.business.model.UserProfile
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.design.result.GenericResult
import com.jalrovia.parking.home.usecase.FetchUserProfileUseCase
import com.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.jalrovia.parking.ui.ParkingUiUtil

class SharePlateManagementViewModel(
    private val accountManager: AccountManager,
    featureManager: FeatureManager,
    fetchUserProfileUseCase: FetchUserProfileUseCase,
    removeVehicleShareUseCase: RemoveVehicleShareUseCase
) : UseCaseViewModel(fetchUserProfileUseCase, removeVehicleShareUseCase) {

    private val _removeShareResult = MutableLiveData<GenericResult>()
    val removeShareResult: LiveData<GenericResult> = _removeShareResult

    /**
     * Must be set through init before shares is mapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedPlate: String

    val openAboutVehicleWebsite: LiveData<String?>
        get() = _openAboutVehicleWebsite
    private val _openAboutVehicleWebsite = MutableLiveData<String?>()

    /**
     * Computed once, on first access, from the feature manager; null hides the learn-more link.
     */
    private val aboutVehicleURL: String? by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    private val _userProfile = MutableLiveData<UserProfile>()

    val shares =
        Transformations.map(_userProfile) {
            it?.getSharedVehicles(selectedPlate)
        }

    /**
     * Holds the token of the latest removal request; it is set before submission, so it is already
     * current when the result is posted.
     */
    var removedPlateToken : String = ""

    /**
     * True when the shares list is null or empty, for example when the profile has no vehicles
     * shared for the plate.
     */
    val navToExplainScreen = Transformations.map(shares) {
        shares.value?.isEmpty() ?: true
    }

    fun learnMoreVisibility(): Int =
        if (aboutVehicleURL != null) View.VISIBLE else View.GONE

    fun onOpenAboutVehicleWebsite() {
        _openAboutVehicleWebsite.value = aboutVehicleURL
    }

    fun init(plate: String) {
        selectedPlate = plate
    }

    fun fetchProfile() {
        accountManager.refresh()
        submit(Unit, FetchUserProfileUseCase::class.java, _userProfile)
    }

    fun removeVehicleShare(token: String) {
        this.removedPlateToken = token

        submit(token, RemoveVehicleShareUseCase::class.java, _removeShareResult)
    }
}

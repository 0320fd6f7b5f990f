/*
 * Holds the state of the share management screen for one selected plate. init must set the plate
 * before the profile arrives, because the shares mapping reads it. fetchProfile clears the cache
 * and submits the profile use case into the profile LiveData, which feeds the shares list and then
 * the explain-screen flag. removeVehicleShare records the token and posts its result on its own;
 * within this class, only fetchProfile refreshes the list.
 */
package com.brarelix.jalrovia.parking.sharing.management.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import app.featureconfig.FeatureManager

import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil

/**
 * The SharePlateManagementViewModel is used to fetch and manage data used in the Share Plate
 * Management screen - for viewing the plates that a vehicle is shared with and managing those
 * sharing relationships.
 */
class SharePlateManagementViewModel(
    private val parkingManager: ParkingManager,
    featureManager: FeatureManager,
    fetchUserProfileUseCase: FetchUserProfileUseCase,
    removeVehicleShareUseCase: RemoveVehicleShareUseCase
) : BaseViewModel(fetchUserProfileUseCase, removeVehicleShareUseCase) {

    /**
     * Reading this before init throws, and the shares mapping would do that on an early profile.
     */
    private lateinit var selectedPlate: String

    private val _removeShareResult = MutableLiveData<ResultError>()
    val removeShareResult: LiveData<ResultError> = _removeShareResult

    private val _openAboutVehicleWebsite = MutableLiveData<String?>()
    val openAboutVehicleWebsite: LiveData<String?> = _openAboutVehicleWebsite

    private val aboutVehicleURL by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    /**
     * The learn-more entry is GONE when no sharing URL is configured.
     */
    fun learnMoreVisibility(): Int = if (aboutVehicleURL != null) {
        View.VISIBLE
    } else {
        View.GONE
    }


    private val _userProfile = MutableLiveData<UserMiraVan>()
    val shares = _userProfile.switchMap {
        // A null profile yields null shares instead of an exception.
        val shares = it?.getSharedVehicles(selectedPlate)
        MutableLiveData(shares)
    }

    var removedPlateToken = ""

    val navToExplainScreen = shares.switchMap {
        // True for a null or empty list: a profile with zero shares for the plate gives true, and
        // one share gives false.
        MutableLiveData<Boolean>(shares.value.isNullOrEmpty())
    }


    fun onOpenAboutVehicleWebsite() {
        _openAboutVehicleWebsite.value = aboutVehicleURL
    }

    fun fetchProfile() {
        // invalidate the cache to ensure that we're not viewing outdated data when removing plates
        parkingManager.invalidateMiraVanCache()
        submit(Unit, FetchUserProfileUseCase::class.java, _userProfile)
    }

    fun init(plate: String) {
        selectedPlate = plate
    }

    fun removeVehicleShare(token: String) {
        // The token is stored before submitting, so it is already set when the removal result is
        // posted.
        removedPlateToken = token
        submit(params = token, useCaseClass = RemoveVehicleShareUseCase::class.java, liveData = _removeShareResult)
    }


}

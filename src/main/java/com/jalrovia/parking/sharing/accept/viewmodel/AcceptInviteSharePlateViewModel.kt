/*
 * Backs the accept-invite screen: fetchInvite loads invitation details into fetchInviteResult,
 * showDetails stores the token and builds the owner and plate message, and acceptInvite submits
 * that token, publishing the outcome to acceptResult. Both use cases run through the
 * UseCaseViewModel submit helper, selected by class. An optional about-vehicle URL controls the
 * learn-more link.
 */
package com.jalrovia.parking.sharing.accept.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase
import com.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.ui.R

class AcceptInviteSharePlateViewModel(
    featureManager: FeatureManager,
    detailsUseCaseFetch: FetchInvitateUseCase,
    acceptInviteUseCase: AcceptInviteUseCase
) : UseCaseViewModel(
    detailsUseCaseFetch,
    acceptInviteUseCase
) {

    private val _acceptResult = MutableLiveData<Boolean>()
    val acceptResult: LiveData<Boolean> = _acceptResult

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _fetchInviteResult = MutableLiveData<FetchInvitateUseCase.Result>()
    val fetchInviteResult: LiveData<FetchInvitateUseCase.Result> = _fetchInviteResult

    private val _openAboutVehicleWebsite = MutableLiveData<String>()
    val openAboutVehicleWebsite: LiveData<String> = _openAboutVehicleWebsite

    /**
     * Resolved from the feature manager on first use and then reused; it may be null.
     */
    private val aboutVehicleURL by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    /**
     * Set only by showDetails, so acceptInvite does nothing until a Success has been shown.
     */
    private var token: String? = null

    fun acceptInvite() {
        token?.let {
            submit(it, AcceptInviteUseCase::class.java, _acceptResult)
        }
    }

    fun fetchInvite(token: String) {
        submit(token, FetchInvitateUseCase::class.java, _fetchInviteResult)
    }

    /**
     * VISIBLE when an about-vehicle URL exists, GONE when it is null.
     */
    fun learnMoreVisibility() = aboutVehicleURL?.let { View.VISIBLE } ?: View.GONE

    fun onOpenAboutVehicleWebsite() {
        // A null URL is posted as null, so observers must handle it.
        _openAboutVehicleWebsite.value = aboutVehicleURL
    }

    fun showDetails(context: Context, data: FetchInvitateUseCase.Result.Success) {
        token = data.token
        _message.value =
            context.getString(R.string.parking_accept_invite_share_plate_message, data.ownerEmail, data.plate)
    }
}

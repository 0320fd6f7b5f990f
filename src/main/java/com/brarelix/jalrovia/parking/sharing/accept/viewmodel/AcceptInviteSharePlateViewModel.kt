/*
 * Backs the accept-invite screen. fetchInvite publishes the fetch Result. On a Success,
 * showDetails stores the token and builds the message, and acceptInvite then submits that stored
 * token. The learn-more visibility and the open-website event both read one URL that is obtained
 * lazily from the feature manager.
 */
package com.brarelix.jalrovia.parking.sharing.accept.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase
import com.brarelix.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil
import com.brarelix.jalrovia.parking.ui.R

class AcceptInviteSharePlateViewModel(
    featureManager: FeatureManager,
    detailsUseCaseFetch: FetchInvitateUseCase,
    acceptInviteUseCase: AcceptInviteUseCase
) : BaseViewModel(detailsUseCaseFetch, acceptInviteUseCase) {

  fun acceptInvite() {
    // The token starts as null, so if showDetails has not run yet, nothing is submitted and
    // acceptResult receives no value.
    token?.let {
      submit(it, AcceptInviteUseCase::class.java, _acceptResult)
    }
  }

  fun fetchInvite(token: String) {
    submit(token, FetchInvitateUseCase::class.java, _fetchInviteResult)
  }

  private var token: String? = null

  private val _acceptResult = MutableLiveData<Boolean>()
  val acceptResult: LiveData<Boolean> = _acceptResult

  private val _message = MutableLiveData<String>()
  val message: LiveData<String> = _message

  private val _fetchInviteResult = MutableLiveData<FetchInvitateUseCase.Result>()
  val fetchInviteResult: LiveData<FetchInvitateUseCase.Result> = _fetchInviteResult

  private val _openAboutVehicleWebsite = MutableLiveData<String?>()
  val openAboutVehicleWebsite: LiveData<String?> = _openAboutVehicleWebsite

  /**
   * The URL is resolved once, on first access, and is then reused for the rest of this view
   * model's life.
   */
  private val aboutVehicleURL: String? by lazy {
    ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
  }

  fun learnMoreVisibility() = if(aboutVehicleURL != null) View.VISIBLE else View.GONE

  fun onOpenAboutVehicleWebsite(){
    // This posts null when no URL is available, which is the same case in which
    // learnMoreVisibility returns GONE.
    _openAboutVehicleWebsite.value = aboutVehicleURL
  }

  fun showDetails(context: Context, data: FetchInvitateUseCase.Result.Success) {
    token = data.token
    // The format string receives the owner email first and the plate second.
    _message.value = context.getString(
        R.string.parking_accept_invite_share_plate_message,
        data.ownerEmail,
        data.plate
    )
  }
}

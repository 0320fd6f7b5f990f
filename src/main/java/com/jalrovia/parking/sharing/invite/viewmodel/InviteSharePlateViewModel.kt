/*
 * Holds the invite-share screen's state. init stores the plate and region and sets the message.
 * The emailAddress field drives enableSendButton, and invite submits only when email, plate and
 * region are all present. complete wraps the base view model's _data values as AppEvent, and the
 * email survives save and restore under KEY_EMAIL.
 */
package com.jalrovia.parking.sharing.invite.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.ui.R

class InviteSharePlateViewModel(featureManager: FeatureManager, usecase: InviteSharePlateUseCase) :
    UseCaseViewModel<InviteSharePlateUseCase.Input, String>(usecase) {
    companion object {
        private const val KEY_EMAIL = "KEY_EMAIL"
    }

    private var plate: String? = null
    private var registeredIn: RegisteredIn? = null

    val emailAddress = MutableLiveData<String>()
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _openAboutVehicleWebsite = MutableLiveData<String>()
    val openAboutVehicleWebsite: LiveData<String> = _openAboutVehicleWebsite

    /**
     * lazy defers the feature-manager lookup until learnMoreVisibility or
     * onOpenAboutVehicleWebsite first needs it.
     */
    private val aboutVehicleURL : String? by lazy {
        ParkingUiUtil.getAboutVehicleSharingURL(featureManager)
    }

    val complete: LiveData<AppEvent<String>> = Transformations.map(_data, MessageEventMapper)
    val enableSendButton: LiveData<Boolean> = Transformations.map(emailAddress, EmailValidMapper)

    /**
     * Must run before invite, because invite does nothing while plate or registeredIn is still
     * null.
     */
    fun init(context: Context, plate: String, registeredIn: RegisteredIn) {
        this.plate = plate
        this.registeredIn = registeredIn
        // The plate is the format argument of the share body string.
        _message.value = context.getString(R.string.parking_invite_share_body, plate)
    }

    fun invite() {
        val email = emailAddress.value
        val plate = plate
        val registeredIn = registeredIn
        // An empty email or plate also skips submission without any feedback.
        if (email?.isNotEmpty() == true && plate?.isNotEmpty() == true && registeredIn != null) {
            submit(
                InviteSharePlateUseCase.Input(plate, email, registeredIn)
            )
        }
    }
    /**
     * Hides the learn-more link when no about-vehicle URL is available.
     */
    fun learnMoreVisibility() : Int = if(aboutVehicleURL != null) View.VISIBLE else View.GONE
    fun onOpenAboutVehicleWebsite() {
        _openAboutVehicleWebsite.value = aboutVehicleURL
    }

    /**
     * Sets emailAddress only when a saved email exists, otherwise leaving it untouched.
     */
    override fun restoreState(bundle: Bundle) {
        bundle
            .getString(KEY_EMAIL)
            ?.run {
                emailAddress.value = this
            }
    }

    override fun saveState(bundle: Bundle) {
        emailAddress
            .value
            ?.run { bundle.putString(KEY_EMAIL, this) }
    }
}

/*
 * Drives the invite-to-share-plate form. init stores the plate and registration region and builds
 * the prompt text. The email field enables the send button when it validates, and invite submits
 * the use case input. Results that reach the inherited _data stream are wrapped as one-shot events
 * in complete. The entered email is kept in the Bundle through saveState and restoreState. The
 * optional about-vehicle link sets the learn-more visibility and the open-website event.
 */
package com.brarelix.jalrovia.parking.sharing.invite.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.featureconfig.FeatureManager
import app.lifecycle2.Event
import com.brarelix.jalrovia.common.util.EmailValidator
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil

class InviteSharePlateViewModel(
    featureManager : FeatureManager,
    usecase: InviteSharePlateUseCase,
) : UseCaseViewModel(usecase) {

    companion object {
        private const val KEY_EMAIL = "KEY_EMAIL"
    }

    val emailAddress = MutableLiveData<String>()

    private var plate: String? = null
    private var registeredIn: RegisteredIn? = null

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val aboutVehicleURL : String? by lazy { ParkingUiUtil.getAboutVehicleSharingURL(featureManager) }

    private val _openAboutVehicleWebsite = MutableLiveData<String?>()
    val openAboutVehicleWebsite : LiveData<String?> = _openAboutVehicleWebsite

    /**
     * Call this before invite: until it runs, plate and registeredIn are null and invite does
     * nothing.
     */
    fun init(context: Context, plate: String, registeredIn: RegisteredIn) {
        this.plate = plate
        this.registeredIn = registeredIn

        _message.value = context.getString(R.string.parking_invite_share_body, plate)
    }

    /**
     * A null value maps to no source, so complete emits nothing new for it; otherwise the value is
     * cast to String.
     */
    val complete: LiveData<Event<String>> = _data.switchMap { if (it != null) MutableLiveData(Event(it as String)) else null }

    val enableSendButton: LiveData<Boolean> = emailAddress.switchMap { MutableLiveData(
        EmailValidator.isValid(
            it
        )
    ) }

    fun invite() {
        val email = emailAddress.value
        val plate = this.plate
        val registeredIn = this.registeredIn

        // The email is only checked to be non-empty here; EmailValidator only decides whether the
        // send button is enabled.
        if (email?.isNotEmpty() == true && plate?.isNotEmpty() == true && registeredIn != null) {
            submit(InviteSharePlateUseCase.Input(plate, email, registeredIn))
        }
    }

    /**
     * The first call resolves the lazy URL; with no configured URL the learn-more view is hidden.
     */
    fun learnMoreVisibility() = if(aboutVehicleURL != null) View.VISIBLE else View.GONE
    fun onOpenAboutVehicleWebsite(){
        _openAboutVehicleWebsite.value = aboutVehicleURL
    }

    override fun restoreState(bundle: Bundle) {
        bundle.getString(KEY_EMAIL)?.let { emailAddress.value = it }
    }

    override fun saveState(bundle: Bundle) {
        emailAddress.value?.let { bundle.putString(KEY_EMAIL, it) }
    }
}

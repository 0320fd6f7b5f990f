/*
 * Holds the add-mobile form: a country code and a national number, kept apart and joined only when
 * addMobileNumber submits. enableButton is recomputed from the loading flag, the phone and the
 * code, and is true only when both parts are non-empty and nothing is loading. On creation the
 * code starts at the extractor's default. A mobile from the current profile, if any, is then split
 * into code and number and marks hasSavedMobile. saveState and restoreState carry both parts
 * across bundle round trips under the companion's keys.
 */
package com.brarelix.jalrovia.account.viewmodel

import account.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.common.util.TelephonyExtractor
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

internal class AddMobileViewModel(
    private val accountManager: AccountManager,
    private val telephonyExtractor: TelephonyExtractor,
    addMobileNumberUseCase: AddMobileNumberUseCase,
    deleteMobileNumberUseCase: DeleteMobileNumberUseCase
) : UseCaseViewModel(addMobileNumberUseCase, deleteMobileNumberUseCase) {

    private val phoneNumberData = MutableLiveData<String>()

    private val countryCodeData = MutableLiveData<String>()

    private val hasSavedMobileData = MutableLiveData<Boolean>()

    private val enableButtonData = MediatorLiveData<Boolean>()

    private val addMobileResultData = MutableLiveData<Any>()

    private val deleteMobileResultData = MutableLiveData<Any>()

    private val pendingMobileData = MutableLiveData<Any>()

    val enableButton: LiveData<Boolean> get() = enableButtonData

    val addMobileResult: LiveData<Any> get() = addMobileResultData

    val countryCode: LiveData<String> get() = countryCodeData

    val hasSavedMobile: LiveData<Boolean> get() = hasSavedMobileData

    val deleteMobileResult: LiveData<Any> get() = deleteMobileResultData

    val phoneNumber: MutableLiveData<String> get() = phoneNumberData

    init {
        enableButtonData.addSource(isLoading) { updateEnableButton() }
        enableButtonData.addSource(phoneNumberData) { updateEnableButton() }
        enableButtonData.addSource(countryCodeData) { updateEnableButton() }

        countryCodeData.value = telephonyExtractor.defaultCountryCode()

        accountManager.currentProfile()?.mobile?.let {
            hasSavedMobileData.value = true
            setPhoneNumber(it)
        }
        // A MediatorLiveData's sources deliver only while it has active observers, so this call
        // seeds enableButton at once from the values set above.
        updateEnableButton()
    }

    private fun updateEnableButton() {
        val phone = phoneNumberData.value
        val code = countryCodeData.value
        enableButtonData.value = !(phone.isNullOrEmpty()
                || code.isNullOrEmpty()
                || isLoading.value == true)
    }

    fun addMobileNumber() {
        // The parts are joined with no separator, so code "+1" and phone "5551234" give
        // "+15551234".
        val number = "${countryCodeData.value}${phoneNumberData.value}"
        submit(
            params = number,
            useCaseClass = AddMobileNumberUseCase::class.java,
            resultLiveData = addMobileResultData
        )
    }

    fun deleteMobileNumber() {
        submit(
            params = Unit,
            useCaseClass = DeleteMobileNumberUseCase::class.java,
            resultLiveData = deleteMobileResultData
        )
    }

    fun deleteMobileNumberMessage(context: Context): String {
        return context.getString(
            R.string.delete_mobile_number_dialog_message,
            accountManager.currentProfile()?.mobile
        )
    }

    override fun restoreState(bundle: Bundle) {
        // getString gives null for a missing key, which leaves the button disabled until both
        // parts are set again.
        phoneNumberData.value = bundle.getString(STATE_PHONE)
        countryCodeData.value = bundle.getString(STATE_COUNTRY_CODE)
    }

    override fun saveState(bundle: Bundle) {
        bundle.putString(STATE_PHONE, phoneNumberData.value)
        bundle.putString(STATE_COUNTRY_CODE, countryCodeData.value)
    }

    fun resetPhoneNumber() {
        // The country code is kept, so only the national number has to be entered again.
        hasSavedMobileData.value = false
        phoneNumberData.value = ""
    }

    fun phoneBodyText(context: Context): String {
        return context.getString(R.string.enter_phone_body)
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Each part is written only when the extractor returns non-blank text, so a part that
        // doesn't parse leaves the earlier value in place.
        telephonyExtractor.countryCodeOf(phoneNumber)
            .takeIf { it.isNotBlank() }?.let { countryCodeData.value = it }
        telephonyExtractor.nationalNumberOf(phoneNumber)
            .takeIf { it.isNotBlank() }?.let { phoneNumberData.value = it }
    }

    // Switches to the other one of exactly two supported country codes.
    fun toggleCountryCode() {
        val codes = telephonyExtractor.countryCodes()
        if (codes.size != 2) return
        val currentCode = countryCodeData.value ?: return
        // Looks up the normalized form but stores the display form. An unlisted code gives index
        // -1 and leaves the code unchanged.
        val currentIndex = codes.indexOf(telephonyExtractor.normalize(currentCode))
        // With codes [A, B], index 0 picks codes[1] and index 1 picks codes[0].
        if (currentIndex !in listOf(0, 1)) return
        countryCodeData.value = telephonyExtractor.displayCode(codes[1 - currentIndex])
    }

    companion object {

        private const val STATE_PHONE = "PHONE_NUMBER"
        private const val STATE_COUNTRY_CODE = "COUNTRY_CODE"
    }
}

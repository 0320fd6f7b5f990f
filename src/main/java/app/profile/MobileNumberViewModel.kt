/*
 * Manages entering, adding and deleting the user's mobile number, held as a country code and a
 * national number. The constructor seeds the country code from the formatter's default and, when
 * the profile already has a mobile, splits that number into both fields. enableButton is a
 * MediatorLiveData recomputed whenever loading, phone number or country code changes.
 * submitAddMobileNumber sends the two parts joined into one string. saveState and restoreState
 * carry both fields across recreation under fixed bundle keys.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import app.util.TextFormatter
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase
import com.brarelix.jalrovia.account.viewmodel.DeleteMobileResult
import com.brarelix.jalrovia.account.viewmodel.DeleteMobileUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class MobileNumberViewModel(
    private val accountManager: UserProfileService,
    private val telephonyExtractor: TextFormatter,
    addMobileNumberUseCase: AddMobileUseCase,
    deleteMobileNumberUseCase: DeleteMobileUseCase
) : BaseViewModel(addMobileNumberUseCase, deleteMobileNumberUseCase) {

    companion object

    private val phoneNumberInput = MutableLiveData<String>()
    private val countryCodeInput = MutableLiveData<String>()
    private val loadingInput = MutableLiveData<Boolean>()
    val countryCodeState: LiveData<String> = countryCodeInput
    val loadingState: LiveData<Boolean> = loadingInput
    /**
     * True only when both phone number and country code are non-empty and isLoading is not true.
     */
    private val enableButtonState = MediatorLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = enableButtonState
    private val addMobileNumberTrigger = MutableLiveData<AddMobileResult>()
    private val deleteMobileNumberTrigger = MutableLiveData<DeleteMobileResult>()
    private val addMobileNumberResult: LiveData<AddMobileResult> = addMobileNumberTrigger
    private val deleteMobileNumberResult: LiveData<DeleteMobileResult> = deleteMobileNumberTrigger
    private val dialogState = MutableLiveData<Boolean>()

    init {
        // Sources fire only while enableButton is observed, hence the explicit updateEnableButton
        // call at the end of init.
        enableButtonState.addSource(this.isLoading) { updateEnableButton() }
        enableButtonState.addSource(phoneNumberInput) { updateEnableButton() }
        enableButtonState.addSource(countryCodeState) { updateEnableButton() }

        // Initial country code.
        countryCodeInput.value = telephonyExtractor.defaultCountryCode

        // An existing profile mobile sets loadingInput to true and replaces the default country
        // code whenever the formatter can extract one.
        accountManager.userProfile?.mobile?.let {
            loadingInput.value = true
            applyPhoneNumber(it)
        }

        updateEnableButton()
    }

    private fun updateEnableButton() {
        val phoneNumberValue = phoneNumberInput.value
        val countryCodeValue = countryCodeState.value

        // For example, number "400" with code "+61" while isLoading is false gives true, while an
        // empty number or a null code gives false.
        enableButtonState.value = phoneNumberValue.isNullOrEmpty().not()
            && countryCodeValue.isNullOrEmpty().not()
            && isLoading.value != true
    }

    fun getEnterPhoneMessage(context: Context): String {
        return context.getString(R.string.enter_phone_body)
    }

    fun getDeleteMobileNumberMessage(context: Context): String {
        val dialogMessage = R.string.delete_mobile_number_dialog_message

        return context.getString(dialogMessage, accountManager.userProfile?.mobile)
    }

    fun getDeleteMobileNumberResult(): LiveData<DeleteMobileResult> {
        return deleteMobileNumberResult
    }

    fun getPhoneNumber(): MutableLiveData<String> {
        return phoneNumberInput
    }

    /**
     * Resets only loadingInput and the number; the country code is kept.
     */
    fun clearInput() {
        loadingInput.value = false
        phoneNumberInput.value = ""
    }

    /**
     * Each part is applied only when the formatter returns a non-blank string, so an unparsable
     * number leaves the previous country code and number in place.
     */
    fun applyPhoneNumber(phoneNumber: String) {
        telephonyExtractor.countryCodeOf(phoneNumber)
            .takeIf(String::isNotBlank)
            ?.let { countryCode ->
                countryCodeInput.value = countryCode
            }

        telephonyExtractor.nationalNumberOf(phoneNumber)
            .takeIf(String::isNotBlank)
            ?.let { extractMSISDNFromPhoneNumber ->
                this.phoneNumberInput.value = extractMSISDNFromPhoneNumber
            }
    }

    /**
     * Switches between the two supported regions. The current code is mapped to its region, its
     * index of 0 or 1 is flipped with 1 - index, and the other region's code is set.
     */
    fun toggleCountryCode() {
        val supportedCountryCodes = telephonyExtractor.supportedCountries

        // Toggling needs exactly two supported codes.
        if (supportedCountryCodes.size != 2) {
            return
        }

        // Get the current choice.
        countryCodeState.value?.let { currentChoice ->
            val index = supportedCountryCodes.indexOf(
                telephonyExtractor.regionForCountryCode(currentChoice)
            )

            // Throws IllegalStateException when the current code's region is not in the supported
            // list, where indexOf gives -1.
            check(index in listOf(0, 1))

            countryCodeInput.value = telephonyExtractor.countryCodeForRegion(supportedCountryCodes[1 - index])
        }
    }

    /**
     * Restores the fields written by saveState; a missing key sets the field to null.
     */
    override fun restoreState(bundle: Bundle) {
        phoneNumberInput.value = bundle.getString("PHONE_NUMBER")

        countryCodeInput.value = bundle.getString("COUNTRY_CODE")
    }

    override fun saveState(bundle: Bundle) {
        bundle.putString("PHONE_NUMBER", phoneNumberInput.value)
        bundle.putString("COUNTRY_CODE", countryCodeState.value)
    }

    /**
     * The params are the country code followed directly by the national number, so "+61" and
     * "400111222" become "+61400111222".
     */
    fun submitAddMobileNumber() {
        submit(
            params = countryCodeState.value + phoneNumberInput.value,
            useCaseClass = AddMobileUseCase::class.java,
            liveData = addMobileNumberTrigger
        )
    }

    /**
     * Deleting needs no input, and the result is exposed through getDeleteMobileNumberResult.
     */
    fun submitDeleteMobileNumber() {
        submit(
            params = Unit,
            useCaseClass = DeleteMobileUseCase::class.java,
            liveData = deleteMobileNumberTrigger
        )
    }

    fun getAddMobileNumberResult(): LiveData<AddMobileResult> {
        return addMobileNumberResult
    }
}

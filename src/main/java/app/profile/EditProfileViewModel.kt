/*
 * Holds editable profile fields as LiveData, filled from UserProfileService's current profile.
 * loadProfileDetails copies the name and email fields and uses TextFormatter to split the stored
 * mobile into a country code and a national number. updateName rebuilds fullName from the first
 * and last names and writes it onto the fetched profile.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserProfileService
import app.session.SignOutUseCase
import app.util.TextFormatter
import com.brarelix.jalrovia.account.viewmodel.ProfileName
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel

class EditProfileViewModel(
    private val accountManager: UserProfileService,
    private val telephonyExtractor: TextFormatter,
    userProfileUseCase: SignOutUseCase
) : UseCaseViewModel(userProfileUseCase) {

    val mobileNumber = MutableLiveData<String>()
    val email = MutableLiveData<String?>()
    val fullName = MutableLiveData<String?>()
    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    /**
     * Starts as telephonyExtractor.getDefaultCountryCode() and stays that way until a profile mobile
     * normalizes to non-blank text.
     */
    private val formattedMobile = MutableLiveData<String?>().apply {
        value = telephonyExtractor.getDefaultCountryCode()
    }
    val phoneNumber: LiveData<String?> = formattedMobile

    fun loadProfileDetails() {
        // Cleared first so that an earlier number does not remain when the profile is missing or
        // its mobile gives no national number.
        mobileNumber.value = String()
        accountManager.getUserProfile()?.let { profile ->
            email.value = profile.email
            firstName.value = profile.firstName
            lastName.value = profile.lastName
            fullName.value = profile.fullName
            profile.mobile?.let { mobileNumberText ->
                telephonyExtractor.countryCodeOf(mobileNumberText).let { normalizedPhoneNumber ->
                    if (normalizedPhoneNumber.isNotBlank()) {
                        formattedMobile.value = normalizedPhoneNumber
                    }
                }
                telephonyExtractor.nationalNumberOf(mobileNumberText).let { trimmedPhoneNumber ->
                    if (trimmedPhoneNumber.isNotBlank()) {
                        mobileNumber.value = trimmedPhoneNumber
                    }
                }
            }
        }
    }

    fun refresh() {
        submit(Unit)
    }

    fun updateName(profileName: ProfileName?) {
        profileName?.let {
            // A null lastName leaves a trailing space: firstName "Ana" with no last name gives
            // "Ana ".
            fullName.value = it.firstName + " " + (it.lastName ?: String())

            // The cast cannot fail because fullName was just set to a non-null String, and nothing
            // is written when getUserProfile returns null.
            accountManager.getUserProfile()?.fullName = fullName.value as String
            firstName.value = it.firstName
            lastName.value = it.lastName
        }
    }
}

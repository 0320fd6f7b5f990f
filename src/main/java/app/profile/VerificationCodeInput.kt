/*
 * Pairs a phone number with an SMS code; either may be null.
 */
package app.profile

data class VerificationCodeInput(
    val phoneNumber: String?,
    val smsCode: String?
)

/*
 * Holds a phone number as a nullable country code and local part.
 */
package promo.content

data class MobileNumber(
    val countryCode: String?,
    val localNumber: String?
) {
    override fun toString(): String {
        return "Mobile(countryCode=$countryCode, localNumber=$localNumber)"
    }
}

/*
 * Groups a person's name with an optional mobile number and an optional state string.
 */
package promo.content

import com.brarelix.jalrovia.promos.model.Name

data class PersonalDetails(
    val name: Name,
    val mobile: MobileNumber?,
    val state: String?
) {
    override fun toString(): String {
        return "PersonalDetails(name=$name, mobile=$mobile, state=$state)"
    }
}

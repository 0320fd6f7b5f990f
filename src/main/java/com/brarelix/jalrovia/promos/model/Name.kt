/*
 * Holds optional first and last names, and fullName joins them with a space only when both are
 * non-empty, otherwise it is null.
 */
package com.brarelix.jalrovia.promos.model

import java.io.Serializable

data class Name(val firstName: String?, val lastName: String?) : Serializable {
    val fullName : String? = if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) null else "$firstName $lastName"
}

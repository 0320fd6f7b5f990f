/*
 * Lists the error kinds a promo display result can report, which are parceled by constant name.
 */
package com.brarelix.jalrovia.promos.model

enum class ErrorType {
    FETCH_DETAILS_ERROR,
    GENERIC_ERROR
}

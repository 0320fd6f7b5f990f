/*
 * Outcomes of a coupon claim; `Pending` carries a loading flag, and the message of `Error`
 * defaults to empty.
 */
package com.brarelix.jalrovia.promos.usecase

sealed class ClaimResult {
    data class Success(val coupon: String) : ClaimResult()
    data class Failure(val message: String) : ClaimResult()
    data class Error(val message: String = "") : ClaimResult()
    data class Pending(val isLoading: Boolean) : ClaimResult()
}

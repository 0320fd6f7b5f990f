package com.brarelix.jalrovia.loyaltycardsui.compose.state

/**
 * Success carries an untyped response, so callers must cast it themselves.
 */
sealed class Result2 {
    object Idle : Result2()
    object Loading : Result2()
    data class Success(val response: Any?) : Result2()
    data class Error(val error: Throwable) : Result2()
}

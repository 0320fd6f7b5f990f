package com.brarelix.jalrovia.loyaltycardsui.compose.state

/**
 * The state of one loyalty-card request: not started, running, its result, or its failure.
 */
sealed class Result2<out T> {
    object Idle : Result2<Nothing>()
    object Loading : Result2<Nothing>()
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val error: Throwable) : Result2<Nothing>()
}

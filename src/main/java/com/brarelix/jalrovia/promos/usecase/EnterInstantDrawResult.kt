/*
 * States of an instant-draw entry; `Success`, `Unlucky` and `Error` carry the draw's data, while
 * the idle state and `Unavailable` carry nothing.
 */
package com.brarelix.jalrovia.promos.usecase

sealed class EnterInstantDrawResult {
    /**
     * No draw has been entered yet.
     */
    object EnterInstantDrawIdle : EnterInstantDrawResult()
    data class Success(val instantDraw: InstantDrawData) : EnterInstantDrawResult()
    data class Error(val instantDraw: InstantDrawData) : EnterInstantDrawResult()
    data class Unlucky(val instantDraw: InstantDrawData) : EnterInstantDrawResult()
    object Unavailable : EnterInstantDrawResult()
}

/*
 * Alert content: title and fallback message resource ids, plus optional server text.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel

data class AlertError(
    val title: Int,
    val defaultMessageRes: Int,
    val message: String? = null
)

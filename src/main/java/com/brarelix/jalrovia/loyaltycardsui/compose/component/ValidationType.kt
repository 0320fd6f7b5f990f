/*
 * Lists the kinds of input validation a field can request.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

enum class ValidationType {
    SIMPLE_VALIDATION,
    ALPHA_NUMERIC,
    EMAIL,
}

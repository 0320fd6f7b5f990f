/*
 * Outcomes a flow reports to its view model when it ends.
 */
package com.brarelix.jalrovia.onboarding.compose

enum class GenericFlowResult {
    CANCEL,
    AUTH_COMPLETE,
    COMPLETE
}

package com.brarelix.jalrovia.design

/**
 * Contains the results of an alert for callbacks
 */
enum class AlertResult {
    /** First button action */
    PRIMARY,

    /** Second button action */
    SECONDARY,

    /** Third button action */
    TERTIARY,

    /** The alert was cancelled */
    CANCEL
}

/*
 * Four outcomes: primary, secondary or tertiary button, or cancel.
 */
package com.jalrovia.design

enum class AlertResult {
    PRIMARY,

    SECONDARY,

    TERTIARY,

    CANCEL
}

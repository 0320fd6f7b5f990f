package com.brarelix.jalrovia.stores.model

/**
 * Enum representing all possible hour status types.
 */
enum class HourStatus {
    NORMAL,
    MULTIPLE,
    CLOSED,
    OVERNIGHT
}

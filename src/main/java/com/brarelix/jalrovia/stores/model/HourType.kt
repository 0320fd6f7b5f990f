package com.brarelix.jalrovia.stores.model

/**
 * Enum representing all possible hour types.
 */
enum class HourType {
    STANDARD,
    SPECIAL
}

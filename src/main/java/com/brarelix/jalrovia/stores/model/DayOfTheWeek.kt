package com.brarelix.jalrovia.stores.model

/**
 * Day of a store's trading hours; value is the day's name as the content API sends it.
 */
enum class DayOfTheWeek(val value: String) {
    MONDAY("MONDAY"),
    TUESDAY("TUESDAY"),
    WEDNESDAY("WEDNESDAY"),
    THURSDAY("THURSDAY"),
    FRIDAY("FRIDAY"),
    SATURDAY("SATURDAY"),
    SUNDAY("SUNDAY")
}

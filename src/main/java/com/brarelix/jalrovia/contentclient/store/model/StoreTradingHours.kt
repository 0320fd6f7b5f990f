/*
 * Holds one day's store trading hours, with opening and closing times kept as strings and a flag
 * for closed days.
 */
package com.brarelix.jalrovia.contentclient.store.model

import java.util.Date
import v2.type.DayOfTheWeek
import v2.type.HourStatus
import v2.type.HourType

data class StoreTradingHours(
    val date: Date,
    val dayOfTheWeek : DayOfTheWeek,
    val hourType : HourType?,
    val hourStatus : HourStatus?,
    val openingTime: String,
    val closingTime: String,
    val description : String?,
    val isClosed : Boolean,
)

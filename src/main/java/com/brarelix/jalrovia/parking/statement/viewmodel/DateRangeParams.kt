/*
 * Nullable start and end dates handed to the statement download use case.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel

import java.time.LocalDate

data class DateRangeParams(
    val startDate: LocalDate?,
    val endDate: LocalDate?
)

/*
 * Turns a selected date range into a downloaded statement file. Both dates are formatted as ISO
 * yyyy-MM-dd strings and passed to the parking repository. If either date is missing, it returns a
 * failing Single instead of making a request.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.time.format.DateTimeFormatter

class DownloadParkingStatementUseCase(
    private val parkingRepository: ParkingRepository,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<DateRangeParams, File>(useCaseSchedulers) {

    private val apiFormat = DateTimeFormatter.ISO_LOCAL_DATE

    override fun execute(params: DateRangeParams): Single<File> {
        val startDate = params.startDate
        val endDate = params.endDate

        // Both dates are required; for example, picking only a start date fails here without
        // touching the repository.
        return if (startDate != null && endDate != null) {
            parkingRepository.downloadParkingTransactions(apiFormat.format(startDate), apiFormat.format(endDate))
        } else {
            Single.error(Throwable("Invalid date selection"))
        }
    }
}

/*
 * Backs a screen where the user picks a start and end date and downloads a parking statement for
 * that range. isStartDateShowing selects the active picker, and picked dates land in the start or
 * end LiveData. Those feed the display strings and re-run validation through the enable-button
 * mediator. download submits the current pair to the use case, and failures from the inherited
 * error stream become AlertError values.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.parking.ui.R

import app.util.DateTimeUtils

import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class ParkingStatementDateRangeViewModel(
    useCase: DownloadParkingStatementUseCase
) : UseCaseViewModel(useCase) {

    /**
     * Decides which date setDateValue, getLastKnownDate and validateInput work on, so the view
     * sets it before opening a picker.
     */
    var isStartDateShowing = false
    private var defaultDate = ""

    private val _startDate = MutableLiveData<LocalDate?>().apply { value = null }
    val startDate: LiveData<String> = displayDateTransform(_startDate)
    private val _startDateError = MediatorLiveData<Int?>()
    val startDateError: LiveData<Int?> = _startDateError

    private val _endDate = MutableLiveData<LocalDate?>().apply { value = null }
    val endDate: LiveData<String> = displayDateTransform(_endDate)
    private val _endDateError = MediatorLiveData<Int?>()
    val endDateError: LiveData<Int?> = _endDateError

    /**
     * Registering both date sources makes every date change re-run validateInput, which writes
     * this mediator and both error mediators.
     */
    private val _enableButton = MediatorLiveData<Boolean>().apply {
        addSource(_startDate) { validateInput() }
        addSource(_endDate) { validateInput() }
    }
    val enableButton: LiveData<Boolean> = _enableButton

    /**
     * A 422 from the network layer shows the transactions-unavailable title, with the server's
     * combined message when the error body is a ParkdentityError. Any other failure gets the
     * generic title and message.
     */
    val alertError = _error.switchMap { event ->
        val throwable = event.peekContent()
        if (throwable is RxNetworkException && throwable.statusCode == 422) {
            val parkdentityError: ParkdentityError? =
                throwable.error as? ParkdentityError
            return@switchMap MutableLiveData(
                AlertError(
                    R.string.transactions_unavailable_title,
                    R.string.generic_unknown_error_message,
                    parkdentityError?.error?.combinedMessage
                )

            )
        } else {
            MutableLiveData(
                AlertError(
                    R.string.generic_unknown_error_title,
                    R.string.generic_unknown_error_message
                )
            )
        }
    }

    /**
     * Non-null dates use the pattern EEE, dd MMM yyyy (weekday, day, short month, year). Null maps
     * to the placeholder, which is read when the mapping runs, so setDefaultDate must be called
     * first.
     */
    private fun displayDateTransform(date: MutableLiveData<LocalDate?>): LiveData<String> {
        return date.switchMap { date ->
            if (date == null) {
                MutableLiveData(defaultDate)
            } else {
                val text = DateTimeUtils.formatDate(
                    "EEE, dd MMM yyyy",
                    date
                )
                MutableLiveData(text)
            }
        }
    }

    /**
     * A reversed range flags the date not being edited: start on the 10th and end on the 5th with
     * the start picker active sets the end error. Equal dates pass. A valid range enables the
     * button only when not loading, and a missing date clears both errors and disables it.
     */
    private fun validateInput() {
        val startDateValue = _startDate.value
        val endDateValue = _endDate.value

        if (startDateValue != null && endDateValue != null) {
            if (isStartDateShowing && startDateValue.isAfter(endDateValue)) {
                _startDateError.value = null
                _endDateError.value = R.string.end_date_error
                _enableButton.value = false
            } else if (isStartDateShowing.not() && endDateValue.isBefore(startDateValue)) {
                _startDateError.value = R.string.start_date_error
                _endDateError.value = null
                _enableButton.value = false
            } else {
                _startDateError.value = null
                _endDateError.value = null
                _enableButton.value = isLoading.value != true
            }
        } else {
            _startDateError.value = null
            _endDateError.value = null
            _enableButton.value = false
        }
    }

    /**
     * Sends the dates as they are, nulls included, which the use case rejects; the result goes
     * into _data.
     */
    fun download() {
        submit(
            DateRangeParams(_startDate.value, _endDate.value),
            DownloadParkingStatementUseCase::class.java,
            _data
        )
    }

    /**
     * Year, month 1-12 and day of the active picker's date, or null when that date is unset.
     */
    fun getLastKnownDate(): IntArray? {
        return (if (isStartDateShowing) _startDate.value else _endDate.value)?.run {
            intArrayOf(year, monthValue, dayOfMonth)
        }
    }

    /**
     * Both bounds count, so the 1st to the 3rd gives a duration of 3. The offset is whole days
     * from the end date to today's date, 0 when the range ends today.
     */
    fun getWorkflowParameter(): Map<ParameterName, Any> {
        val parametersMap = mutableMapOf<ParameterName, Any>()

        val startDate = _startDate.value
        val endDate = _endDate.value

        if (startDate != null && endDate != null) {
            val duration = startDate.until(endDate, ChronoUnit.DAYS) + 1
            val durationOffset = endDate.until(LocalDateTime.now(), ChronoUnit.DAYS)
            parametersMap[ParameterName.DATE_RANGE_DURATION] = duration
            parametersMap[ParameterName.DATE_RANGE_END_OFFSET] = durationOffset
        }

        return parametersMap
    }

    /**
     * Impossible dates, such as day 31 in a 30-day month, are dropped by runCatching and change
     * nothing. The month must be 1-12, not zero-based.
     */
    fun setDateValue(selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        val date = runCatching { LocalDate.of(selectedYear, selectedMonth, selectedDay) }.getOrNull()

        date?.let {
            if (isStartDateShowing) {
                _startDate.value = it
            } else {
                _endDate.value = it
            }
        }
    }

    fun setDefaultDate(context: Context) {
        defaultDate = context.getString(R.string.select_date)
    }
}

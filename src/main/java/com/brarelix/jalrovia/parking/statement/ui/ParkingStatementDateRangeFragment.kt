/*
 * Lets the user pick a start and an end date, requests a parking statement PDF for that range from
 * the view model, and opens the returned file in an external PDF viewer. initUseCaseViewModel sets
 * the app bar title and default dates, then wires the observers, the date picker and the click
 * listeners. One DatePickerDialog serves both date fields. The isStartDateShowing flag on the view
 * model tells it which field a picked date belongs to. An analytics workflow is started on setup
 * and again on resume, succeeds when the PDF opens, fails on errors or a missing viewer, and is
 * cancelled on destroy.
 */
package com.brarelix.jalrovia.parking.statement.ui

import android.app.DatePickerDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import com.brarelix.jalrovia.parking.ui.databinding.ParkingStatementDateRangeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.PdfOpener
import app.ui.helpers.showDialog
import app.ui.helpers.showDialogIfTitled
import java.io.File
import java.time.Instant
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class ParkingStatementDateRangeFragment : Hilt_ParkingStatementDateRangeFragment<ParkingStatementDateRangeFragmentBinding, ParkingStatementDateRangeViewModel, CompletableViewModel>() {

    override val viewModel: ParkingStatementDateRangeViewModel by viewModels()

    override val screenName = ScreenName.TRANSACTION_HISTORY_REQUEST

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ParkingStatementDateRangeFragmentBinding = ParkingStatementDateRangeFragmentBinding::inflate

    /**
     * Built once in initDatePicker and reused for both fields; stays null if there was no context,
     * so tapping either field then does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    /**
     * Nullable so a succeeded workflow can be dropped; onResume starts a new one only when this is
     * null.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null

    override fun initUseCaseViewModel(view: View, viewModel: ParkingStatementDateRangeViewModel) {
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.TRANSACTION_HISTORY)
        context?.let { c ->
            appBarInteractions.apply {
                setTitle(
                    c.getString(ParkingResources.string.title_parking_statement),
                    c.getString(ParkingResources.string.sub_title_parking_statement)
                )
            }
            viewModel.apply {
                setDefaultDate(c)
            }
        }

        // Only File values are handled; any other emitted value is ignored.
        viewModel.data.observe(viewLifecycleOwner) { data ->
            val file = data as? File ?: return@observe
            activity?.let { acivity ->
                if (PdfOpener.openPdf(file, acivity)) {
                    analyticsClient.trackScreen(ScreenName.TRANSACTION_HISTORY)
                    analyticsWorkflow?.succeed(analyticsClient, viewModel.getWorkflowParameter())
                    // Clearing it keeps later error dialogs and onDestroy from reporting on a
                    // workflow that already succeeded.
                    analyticsWorkflow = null
                } else {
                    showRequirePdfViewerDialog()
                }
            }
        }

        observeErrors(viewModel)

        initDatePicker()
        setClickListeners()
        // Runs at setup so the user learns a viewer is missing before requesting a statement.
        checkViewPdfRequirements()
    }

    private fun checkViewPdfRequirements() {
        if (!PdfOpener.isPdfViewerAvailable(requireActivity())) {
            showRequirePdfViewerDialog()
        }
    }

    private fun initDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects. The listener adds 1, so a
        // March pick arrives as 2 and reaches setDateValue as 3.
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Create the DatePickerDialog
        context?.let { c ->
            DatePickerDialog(
                c,
                ParkingResources.style.ParkingStatement_DatePickerDialog,
                DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
                    viewModel.setDateValue(selectedYear, selectedMonth + 1, selectedDay)
                }, year, month, day
            ).let { dp ->
                dp.datePicker.maxDate = Instant.now().toEpochMilli()
                // maxDate is set to now, so future dates cannot be picked.
                datePickerDialog = dp
            }
        }
    }

    private fun observeErrors(viewModel: ParkingStatementDateRangeViewModel) {
        viewModel.alertError.observe(viewLifecycleOwner) { alertError ->
            val message = alertError.message.let {
                // A null or empty message falls back to the default resource, and that text is
                // also what the workflow failure records.
                if (it != null && it.isNotEmpty()) it
                else getString(alertError.defaultMessageRes)
            }
            analyticsWorkflow?.fail(analyticsClient, message)
            showDialog(
                title = getString(alertError.title),
                message = message
            )
        }

        val binding = this.binding
        // A null error resource clears the field's error text.
        viewModel.startDateError.observe(viewLifecycleOwner) { err ->
            binding.inputStartDateLayout.error = err?.let {
                getString(err)
            }
        }

        viewModel.endDateError.observe(viewLifecycleOwner) { err ->
            binding.inputEndDateLayout.error = err?.let {
                getString(err)
            }
        }
    }

    private fun setClickListeners() {
        val binding = this.binding
        val viewModel = this.viewModel
        binding.endDate.setOnClickListener {
            // Must be set before the dialog shows so the view model routes the picked date to the
            // right field.
            viewModel.isStartDateShowing = false
            showDatePicker()
        }

        binding.startDate.setOnClickListener {
            viewModel.isStartDateShowing = true
            showDatePicker()
        }

        binding.createStatementButton.setOnClickListener {
            viewModel.download()
        }
    }

    private fun showDatePicker() {
        datePickerDialog?.let { dp ->
            if (!dp.isShowing) {
                // An already visible dialog is not shown again, but its date is still updated
                // below.
                dp.show()
            }
            // The last known date is read as year, one-based month, day, so month 5 becomes picker
            // index 4.
            viewModel.getLastKnownDate()?.let { lastKnownDate ->
                dp.datePicker.updateDate(lastKnownDate[0], lastKnownDate[1] - 1, lastKnownDate[2])
            }
        }
    }

    private fun showRequirePdfViewerDialog() {
        // Reported as a failure each time the dialog is needed, both at startup and when opening a
        // downloaded file fails.
        analyticsWorkflow?.fail(analyticsClient, getString(ParkingResources.string.transactions_require_pdf_viewer_title))
        showDialogIfTitled(
            titleResId = ParkingResources.string.transactions_require_pdf_viewer_title,
            messageResId = ParkingResources.string.transactions_require_pdf_viewer_message
        )
    }

    override fun initDataBinding() {
        val binding = this.binding
        // Needed so LiveData used in the layout's binding expressions updates with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        // Only a workflow that is still open is cancelled, because a succeeded one was set to
        // null.
        analyticsWorkflow?.cancel(analyticsClient)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Restarts tracking after a success cleared the workflow, so a request made after
        // returning to the screen is recorded as a new workflow.
        if (analyticsWorkflow == null) {
            analyticsWorkflow = AnalyticsWorkflow(WorkflowName.TRANSACTION_HISTORY)
        }
    }
}

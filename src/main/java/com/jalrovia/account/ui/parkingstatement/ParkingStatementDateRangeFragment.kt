/*
 * Lets the user pick a start and end date for a parking statement and opens the resulting PDF.
 * initUseCaseViewModel wires everything: it starts a statement download, opens each file that
 * arrives, shows errors as dialogs or field errors, then builds the date picker and click
 * handlers. Tapping a date field first tells the view model which field is being edited, then
 * shows one shared DatePickerDialog set to that field's stored date, and the picked date goes back
 * through setDate. An analytics workflow is created at setup, failed on errors, succeeded and
 * cleared when a PDF opens, recreated on resume if cleared, and completed on destroy.
 */
package com.jalrovia.account.ui.parkingstatement

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrovia.account.R
import com.jalrovia.account.databinding.ParkingStatementFragmentBinding
import com.jalrovia.account.util.PdfViewerChecker
import com.jalrovia.account.viewmodel.ParkingStatementViewModel
import com.jalrovia.account.viewmodel.UiMessage
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.utils.DialogUtils
import com.jalrovia.design.view.AppBarInteractions
import org.threeten.bp.Instant
import java.util.Calendar
import javax.inject.Inject

class ParkingStatementDateRangeFragment :
    BaseFragment2<ParkingStatementFragmentBinding, ParkingStatementViewModel, ArchUiEvent>() {

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override val layoutResId = R.layout.parking_statement_date_range_fragment
    override val screenName = ScreenName.TRANSACTION_HISTORY_REQUEST

    /**
     * Both date fields share this one dialog; it stays null if setupDatePicker finds no context,
     * and then openDatePicker does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var workflow: AnalyticsWorkflow? = null

    @Inject
    override lateinit var viewModel: ParkingStatementViewModel

    private fun checkPdfViewer() {
        // Without an attached activity the check is skipped and no dialog is shown.
        activity?.packageManager?.let { pm ->
            if (!PdfViewerChecker.hasPdfViewer(pm)) {
                showPdfViewerMissingDialog()
            }
        }
    }

    private fun setupDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The dialog opens on today's date; its months are zero-based, so picking 15 March calls
        // setDate(year, 3, 15) with a one-based month.
        context?.let { ctx ->
            datePickerDialog = DatePickerDialog(
                ctx,
                R.style.ParkingStatement_DatePickerDialog,
                DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
                    viewModel.setDate(selectedYear, selectedMonth + 1, selectedDay)
                },
                year,
                month,
                day
            ).apply {
                // Caps the picker at the current moment so future dates cannot be chosen.
                datePicker.maxDate = Instant.now().toEpochMilli()
            }
        }
    }

    private fun observeViewModel(viewModel: ParkingStatementViewModel) {
        viewModel.uiMessage.observe(viewLifecycleOwner, Observer<UiMessage> { msg ->
            val defaultMessage = if (!msg.message.isNullOrEmpty()) {
                msg.message
            } else {
                getString(msg.defaultMessageRes)
            }
            workflow?.fail(analyticsClient, defaultMessage)
            DialogUtils.showDialog(
                this,
                defaultMessage,
                title = msg.title
            )
        })

        // A null resource id clears the error under the start date field; a non-null id shows that
        // string.
        viewModel.startDateError.observe(viewLifecycleOwner, Observer { errorResId ->
            val layout = requireView().findViewById<TextInputLayout>(R.id.inputStartDateLayout)
            layout.error = errorResId?.let { getString(it) }
        })
        viewModel.endDateError.observe(viewLifecycleOwner, Observer { errorResId ->
            val layout = requireView().findViewById<TextInputLayout>(R.id.inputEndDateLayout)
            layout.error = errorResId?.let { getString(it) }
        })
    }

    private fun setupClickListeners() {
        // selectDate must run before openDatePicker, because selectedDate() reads whichever field
        // was just marked; false marks the end date and true the start date.
        requireView().findViewById<TextInputEditText>(R.id.endDate).setOnClickListener {
            viewModel.selectDate(false)
            openDatePicker()
        }

        requireView().findViewById<TextInputEditText>(R.id.startDate).setOnClickListener {
            viewModel.selectDate(true)
            openDatePicker()
        }

        requireView().findViewById<Button>(R.id.createStatementButton).setOnClickListener {
            viewModel.createStatement()
        }
    }

    private fun openDatePicker() {
        datePickerDialog?.let { datePickerDialog ->
            if (!datePickerDialog.isShowing) {
                datePickerDialog.show()
            }
            // Turns the view model's one-based month back into the picker's zero-based month; when
            // selectedDate() is null the picker keeps the date it last showed.
            viewModel.selectedDate()?.let {
                datePickerDialog.datePicker.updateDate(
                    it[0],
                    it[1] - 1,
                    it[2]
                )
            }
        }
    }

    private fun showPdfViewerMissingDialog() {
        workflow?.fail(analyticsClient, getString(R.string.transactions_require_pdf_viewer_title))

        DialogUtils.showDialogRes(
            this,
            message = R.string.transactions_require_pdf_viewer_message,
            title = R.string.transactions_require_pdf_viewer_title
        )
    }

    override fun initBinding(
        activity: FragmentActivity,
        binding: ParkingStatementFragmentBinding
    ) {
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: ParkingStatementViewModel) {
        // setup analytics
        workflow = AnalyticsWorkflow(WorkflowName.TRANSACTION_HISTORY)

        // setup app bar
        context?.let {
            appBarInteractions.setTitle(it.getString(R.string.sub_title_parking_statement))

            // The download starts before the observers below are attached; its file arrives later
            // through viewModel.data.
            viewModel.downloadStatement(it)
        }

        viewModel.data.observe(viewLifecycleOwner) { file ->
            activity?.let {
                val didOpenPdf = PdfViewerChecker.openPdf(file, it)
                // After a successful open the workflow is cleared so later errors are not reported
                // against it; onResume starts a new one.
                if (didOpenPdf) {
                    analyticsClient.trackScreen(ScreenName.TRANSACTION_HISTORY)
                    workflow?.succeed(analyticsClient, viewModel.analyticsParams())
                    workflow = null
                } else {
                    showPdfViewerMissingDialog()
                }
            }
        }

        observeViewModel(viewModel)
        setupDatePicker()
        setupClickListeners()

        checkPdfViewer()
    }

    override fun onResume() {
        super.onResume()

        // A new workflow is only created after a successful open has cleared the old one.
        if (workflow == null) {
            workflow = AnalyticsWorkflow(WorkflowName.TRANSACTION_HISTORY)
        }
    }

    override fun onDestroy() {
        // Completes any workflow still open, whether or not it succeeded or failed.
        workflow?.complete(analyticsClient)
        super.onDestroy()
    }
}

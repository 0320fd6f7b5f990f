/*
 * Shows a bottom sheet that lists the email apps held by the login graph's shared view model and
 * opens whichever one the user taps. onViewCreated fills the list, shows a bold email address from
 * the nav arguments and registers the EMAIL_APP_SELECTION workflow. A tap records that workflow as
 * a success, with the option labels and the chosen label, then starts a chooser aimed at that
 * app's package. onDestroyView reports a cancel with the option labels, so register must run
 * before either report.
 */
package com.brarelix.jalrovia.login.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs

import app.login.binding.EmailAppDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import dagger.hilt.android.AndroidEntryPoint
import email.EmailIntents
import emailverification.VerifyEmailCodeViewModel
import app.ui.helpers.setDebouncedClickListener
import javax.inject.Inject
import app.tracking.AnalyticsClient
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow

@AndroidEntryPoint
class EmailAppDialogFragment : HiltEmailAppBottomSheetFragment() {
    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var workflowTracker: WorkflowTracker

    private var binding: EmailAppDialogBinding? = null

    /**
     * The view model is scoped to login_nav_graph, so emailCandidates is the list shared with the
     * other screens in that graph.
     */
    private val viewModel: VerifyEmailCodeViewModel by hiltNavGraphViewModels(R.id.login_nav_graph)

    private val args: EmailAppDialogFragmentArgs by navArgs()

    /**
     * This is computed on first access and reused by both analytics reports. It is null when
     * emailCandidates is null; two apps give a string such as "A, B" with the default separator.
     */
    private val appLabels: String? by lazy {
        viewModel.emailCandidates?.joinToString {
            app -> loadAppLabel(app)
        }
    }

    private fun loadAppLabel(info: ResolveInfo): CharSequence {
        return info.loadLabel(requireContext().packageManager)
    }

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The bottom sheet container only exists once the dialog is shown, so expansion waits for
        // the show event.
        dialog.setOnShowListener { expandBottomSheet(dialog, it) }
        return dialog
    }

    // Opens the sheet fully expanded once the dialog is shown
    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // requireNotNull throws if the theme's dialog has no design_bottom_sheet view.
        BottomSheetBehavior.from(requireNotNull(bottomSheet)).let {
            // With skipCollapsed set, dragging down hides the sheet instead of leaving it half
            // collapsed.
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun launchEmailApp(info: ResolveInfo) {
        // The success report carries both the full option list and the tapped app's label.
        workflowTracker.recordSuccess(
            WorkflowName.EMAIL_APP_SELECTION,
            buildAnalyticsParams(
                emailApps = appLabels,
                selectedApp = info.loadLabel(requireContext().packageManager).toString()
            )
        )

        requireContext().run {
            // The chooser intent is limited to the package of the selected ResolveInfo.
            val intent = EmailIntents.createAppChooser(this, info.activityInfo.packageName)
            this@EmailAppDialogFragment.startActivity(intent)
        }
    }

    private fun onCancelClicked(view: View) = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EmailAppDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancel is reported on every view teardown, including after a selection, and carries only
        // the option list.
        workflowTracker.cancel(
            WorkflowName.EMAIL_APP_SELECTION,
            buildAnalyticsParams(emailApps = appLabels)
        )

        super.onDestroyView()
        // The binding is cleared so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Each row tap in the adapter is routed to launchEmailApp with that row's ResolveInfo.
            val appListAdapter = EmailAppAdapter(::launchEmailApp)
            emailAppList.adapter = appListAdapter
            appListAdapter.submitList(viewModel.emailCandidates?.toList())

            // Message followed by the email address in bold
            message.text = SpannableStringBuilder(getString(R.string.enter_email_code_select_email_app_msg)).apply {
                // The length is taken before the append so the span covers only the email. For
                // example, a 30-character message plus a 15-character email gives a bold range of
                // 30 to 45.
                val start = length
                append(args.email)
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            cancelButton.setDebouncedClickListener { view -> onCancelClicked(view) }
        }

        analyticsClient.trackScreenView(ScreenName.EMAIL_APP_CHOOSER)
        workflowTracker.register(WorkflowName.EMAIL_APP_SELECTION, AnalyticsWorkflow(WorkflowName.EMAIL_APP_SELECTION))
    }

    private fun buildAnalyticsParams(
        emailApps: String? = null,
        selectedApp: String? = null,
    ): Map<ParameterName, String> = buildMap {
        // Null values are left out of the map instead of being stored as empty strings.
        emailApps?.let { put(ParameterName.OPTIONS, emailApps) }
        selectedApp?.let { put(ParameterName.SELECTION, selectedApp) }
    }
}

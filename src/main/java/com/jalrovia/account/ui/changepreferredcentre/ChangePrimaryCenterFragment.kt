/*
 * Shows the member's current primary center as a single list row with a change action. Observers
 * set up in initUseCaseViewModel redraw that row from currentCenter, pick the footer note from
 * hasMemberBenefits, show support dialogs and handle change results. Tapping the row passes its
 * slug to ChangePrimaryCenterInteractions. A result for request 1001 carries the new slug and an
 * AnalyticsWorkflow into viewModel.changePrimaryCenter. The outcome comes back through
 * changeResult to handleResult.
 */
package com.jalrovia.account.ui.changepreferredcentre

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrovia.account.R
import com.jalrovia.account.usecase.ChangePrimaryCenterUseCase.Result
import com.jalrovia.account.viewmodel.ChangePrimaryCenterInteractions
import com.jalrovia.account.viewmodel.ChangePrimaryCenterViewModel
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SimpleSectionedMenuAdapter.ActionItem
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.utils.DialogUtils
import com.jalrovia.design.view.AppBarInteractions
import javax.inject.Inject
import kotlinx.android.synthetic.main.change_primary_center_fragment.*

class ChangePrimaryCenterFragment : UseCaseFragment<ChangePrimaryCenterViewModel, ArchUiEvent>() {

    override val layoutResId: Int = R.layout.change_primary_center_fragment

    @Inject
    override lateinit var viewModel: ChangePrimaryCenterViewModel

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var changePrimaryCenterInteractions: ChangePrimaryCenterInteractions

    // Created once per fragment instance and attached in onViewCreated. It holds at most one row,
    // because updateCenter replaces its whole list.
    private val menuAdapter = SimpleSectionedMenuAdapter()

    // The row shows the title, with the state name as secondary text and a change label. The click
    // lambda captures the slug given when the row is built, so a later center needs a rebuilt row.
    private fun createChangePrimaryCenterItem(centerTitle: String, centerState: String?, centerSlug: String) =
        ActionItem(
            centerTitle,
            centerState,
            getString(R.string.change),
            false,
            { requestChange(centerSlug) }
        ).apply {
            applyStyle(1)
        }


    private fun createItems(centerTitle: String, centerState: String?, centerSlug: String) =
        mutableListOf<ActionItem>().apply {
            add(
                createChangePrimaryCenterItem(centerTitle, centerState, centerSlug)
            )
        }

    override fun initUseCaseViewModel(view: View, viewModel: ChangePrimaryCenterViewModel) {
        appBarInteractions.updateAppBar(false)
        viewModel.currentCenter().observe(viewLifecycleOwner, Observer { currentCenter ->
            updateCenter(currentCenter)
        })

        // Members with benefits get the ticketless note, and everyone else gets the ticketed note.
        viewModel.hasMemberBenefits().observe(viewLifecycleOwner, Observer { hasMemberBenefits ->
            footerNote.text = when {
                hasMemberBenefits -> getString(R.string.preferred_center_ticketless_footer_note)
                else -> getString(R.string.preferred_center_ticketed_footer_note)
            }
        })

        viewModel.changeResult().observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })

        // The event payload is ignored; each emission shows the same support dialog.
        viewModel.supportDialogEvents().observe(viewLifecycleOwner, Observer {
            DialogUtils.showMessageDialog(this, getString(R.string.south_australia_support_dialog_message), R.string.support_dialog_title)
        })
    }

    // On success the view model is told of the new center before the row is redrawn from
    // result.center. On error the row keeps the old center and a generic error dialog is shown.
    private fun handleResult(result: Result) {
        when (result) {
            is Result.Success -> {
                viewModel.onCenterChanged(result.center)
                updateCenter(result.center)
            }
            is Result.Error -> {
                DialogUtils.showMessageDialog(this, getString(R.string.generic_unknown_error_message), R.string.generic_unknown_error_title)
            }
        }
    }

    private fun requestChange(centerSlug: String) {
        changePrimaryCenterInteractions.onChangeCenterClicked(centerSlug)
    }

    // A null center leaves the current row untouched. A missing title or slug becomes "", and a
    // missing state gives a null state name.
    private fun updateCenter(center: Center?) {
        center?.let { it ->
            menuAdapter.setItems(createItems(it.title ?: "", it.state?.name, it.slug ?: ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(menuRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter

            addItemDecoration(SpacingItemDecoration(context))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1001 with non-null data is handled, and every other
        // result goes only to super. For example, OK, 1001 and ARG_RESULT "abc" call
        // changePrimaryCenter("abc", workflow).
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            val workflow = data.getSerializableExtra("ARG_WORKFLOW") as AnalyticsWorkflow
            // If ARG_RESULT is absent, nothing is changed.
            data.getStringExtra("ARG_RESULT")?.let { slug ->
                viewModel.changePrimaryCenter(slug, workflow)
            }
        }
    }
}

/*
 * Shows the user's primary centre as a single list row with a change action, plus a footer note
 * that depends on the ticketless state. When the view is created, the list is set up and the view
 * model is asked for the centre. Observers registered in initUseCaseViewModel then redraw the row,
 * either from the loaded centre or from a successful set-primary result. Tapping the row passes
 * the centre slug to the injected SelectedCenterState, and that object's selected-centre stream
 * feeds findCenterByRegion. A failed update shows a generic error dialog.
 */
package com.brarelix.jalrovia.account.ui.changepreferredcentre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarelix.jalrovia.account.R
import account.databinding.ChangePrimaryCenterFragmentBinding
import com.brarelix.jalrovia.account.viewmodel.SelectedCenter
import app.lifecycle2.observeNonNull
import app.profile.CarParkViewModel
import app.profile.SelectedCenterState
import app.session.SetPrimaryCenterUseCase
import app.ui.AppBarInteractions
import app.ui.helpers.showErrorDialog
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.SpacingDecoration
import javax.inject.Inject

class ChangePrimaryCenterFragment :
        InjectableUseCaseFragment<ChangePrimaryCenterFragmentBinding, CarParkViewModel, CompletableViewModel>() {

    /**
     * Held by the fragment rather than the view, so it survives view recreation and keeps its last
     * items.
     */
    private val adapter = ItemListAdapter()

    @Inject
    lateinit var changePrimaryCenterInteractions: SelectedCenterState

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ChangePrimaryCenterFragmentBinding =
        ChangePrimaryCenterFragmentBinding::inflate

    override val viewModel: CarParkViewModel by viewModels()

    override fun initDataBinding() {
    }


    override fun initUseCaseViewModel(
        view: View,
        viewModel: CarParkViewModel
    ) {

        appBarInteractions.updateAppBar()

        viewModel.getCenterState().observe(viewLifecycleOwner, this::onCenterChanged)
        viewModel.getTicketlessState().observe(viewLifecycleOwner, this::updateFooterNote)
        // The !! throws if the update state ever emits null, so that LiveData must only carry
        // results.
        viewModel.getUpdatePrimaryCenterState().observe(viewLifecycleOwner) { onResultChanged(it!!) }
        viewModel.getParkingEligibilityState().observe(viewLifecycleOwner, this::showParkingSupportDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.menuRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply the bare name adapter would mean
            // the RecyclerView's own property.
            adapter = this@ChangePrimaryCenterFragment.adapter
            addItemDecoration(SpacingDecoration(context))
        }

        viewModel.requestCenter()
        changePrimaryCenterInteractions.getSelectedCenterState().observeNonNull(viewLifecycleOwner, ::onSelectedCenterChanged)
    }

    override fun onDestroyView() {
        // Detaches the fragment-held adapter before the view is destroyed, so the adapter does not
        // keep a reference to a view that is gone.
        binding.menuRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun onSelectedCenterChanged(selectedCenter: SelectedCenter){
        // Both fields are nullable, and a selection missing either one is ignored rather than
        // looked up.
        if (selectedCenter.slug != null && selectedCenter.analyticsWorkflow != null) {
            viewModel.findCenterByRegion(slug = selectedCenter.slug, analyticsWorkflow = selectedCenter.analyticsWorkflow)
        }
    }

    /**
     * The click lambda captures centerSlug when the item is built, so each redraw rebinds the
     * action to the centre currently shown.
     */
    private fun createPrimaryCenterItem(primaryCentre: String, state: String?, centerSlug: String) =
        ItemListAdapter.ActionItem(
            primaryCentre,
            state,
            getString(R.string.change),
            false,
            onClick = { changePrimaryCenterInteractions.setPrimaryCenter(centerSlug) }
        ).apply { sectionId = 1 }

    private fun buildItems(primaryCenter: String, state: String?, centerSlug: String): List<ItemListAdapter.BaseItem> {
        val items = mutableListOf<ItemListAdapter.BaseItem>()
        items += createPrimaryCenterItem(primaryCenter, state, centerSlug)
        return items
    }

    private fun onResultChanged(result: SetPrimaryCenterUseCase.SetPrimaryCenterResult) {
        handleResult(result)
    }

    private fun onCenterChanged(center: Center?) {
        showPrimaryCenter(center)
    }

    private fun showParkingSupportDialog(shouldShow: Boolean) {
        if (shouldShow) showErrorDialog(getString(R.string.uncontrolled_parking_support_dialog_message), R.string.support_dialog_title)
    }

    private fun updateFooterNote(isTicketLess: Boolean) {
        // True selects the ticketless note and false the ticketed one, and each emission
        // overwrites the footer text.
        val text = if (isTicketLess) getString(R.string.preferred_center_ticketless_footer_note)
        else getString(R.string.preferred_center_ticketed_footer_note)

        binding.footerNoteView.text = text
    }

    private fun handleResult(
        result: SetPrimaryCenterUseCase.SetPrimaryCenterResult
    ): Unit = when (result) {
        is SetPrimaryCenterUseCase.SetPrimaryCenterResult.Set -> {
            // Stores the new centre in the view model and then redraws at once, so the row updates
            // without waiting for getCenterState to emit again.
            viewModel.setCenter(result.center)
            showPrimaryCenter(result.center)
        }
        is SetPrimaryCenterUseCase.SetPrimaryCenterResult.Unset -> {
            showErrorDialog(
                getString(R.string.generic_unknown_error_message),
                R.string.generic_unknown_error_title
            )
            Unit
        }
    }

    private fun showPrimaryCenter(center: Center?) {
        // A null centre leaves the current list untouched. A missing title or slug becomes an
        // empty string, and a missing state gives a null subtitle.
        center?.let {
            adapter.setItems(
                buildItems(
                    center.title.orEmpty(),
                    center.state?.name,
                    center.slug.orEmpty()
                )
            )
        }
    }
}

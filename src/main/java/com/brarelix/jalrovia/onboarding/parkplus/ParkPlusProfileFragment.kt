/*
 * Shows the plate strings passed in the navigation arguments and asks the user to keep or delete
 * their Park+ profile. Keep calls the view model at once. Delete calls it only after the positive
 * button of a non-cancelable confirmation dialog. Two Boolean LiveData on the view model are
 * observed and routed to handleResult. On true, handleResult completes the activity-scoped
 * resultViewModel with a ParkPlusState; on false, it shows an error dialog. startWorkflow in
 * onViewCreated and finishWorkflow in onDestroyView bracket each view lifetime, and back presses
 * are swallowed while the view exists.
 */
package com.brarelix.jalrovia.onboarding.parkplus

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.helpers.setAccessibilityAction
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDialog
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.onboarding.R
import app.onboarding.binding.ParkPlusBinding
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment.ParkPlusState.PROFILE_ACCEPTED
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment.ParkPlusState.PROFILE_REJECTED
import miravan.MiraVanViewModel

class ParkPlusProfileFragment : ParkPlusProfileFragmentBase<ParkPlusBinding,
    MiraVanViewModel,
    ParkPlusProfileViewModel>() {

    // ======================= Lifecycle =======================

    override val viewModel: MiraVanViewModel by viewModels()
    /**
     * Scoped to the host activity by activityViewModels, so the completed state outlives this
     * fragment and is shared with other fragments of the same activity.
     */
    override val resultViewModel: ParkPlusProfileViewModel by activityViewModels()
    override val screenName: ScreenName? = ScreenName.PARK_PLUS_MIGRATION
    /**
     * Parsed lazily on first access through ParkPlusProfileFragmentArgs.fromBundle, so a missing
     * or null plates argument throws when onViewCreated first reads it.
     */
    private val navArgs: ParkPlusProfileFragmentArgs by navArgs()
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ParkPlusBinding =
        ParkPlusBinding::inflate

    override fun initDataBinding() {
        // No data binding on this screen.
    }

    override fun initUseCaseViewModel(
            view: View,
            viewModel: MiraVanViewModel
    ) {
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again for each new view.
        viewModel.keepResultLiveData.observe(viewLifecycleOwner, ::onAcceptResult)
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner, ::onRejectResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with startWorkflow in onViewCreated, so every view creation and destruction cycle
        // starts and finishes the workflow once each.
        viewModel.finishWorkflow()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.startWorkflow()
        with(binding) {
            heading.setAccessibilityAction(true)
            with(platesRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                // The adapter holds the argument array directly, so the list is fixed for the life
                // of this view.
                adapter = PlateAdapter(navArgs.plates)
            }
            keepDetailsButton.setDebouncedClickListener(::onKeepDetailsClicked)
            deleteDetailsButton.setDebouncedClickListener(::onDeleteDetailsClicked)
        }
        // The callback is enabled on registration and removed with the view lifecycle, and because
        // its handler does nothing, back presses are consumed rather than popping this screen.
        requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, onBackPressed = ::ignoreBackPress)
    }

    // ======================= User input callbacks =======================

    private fun onAcceptResult(result: Boolean) {
        handleResult(result, PROFILE_ACCEPTED)
    }

    private fun onRejectResult(result: Boolean) {
        handleResult(result, PROFILE_REJECTED)
    }

    private fun onKeepDetailsClicked(v: View) {
        // Keeping needs no confirmation, unlike deleting, which goes through showDeleteDialog
        // first.
        viewModel.keepMiraVan()
    }

    private fun onDeleteDetailsClicked(v: View) {
        showDeleteDialog()
    }

    private fun ignoreBackPress(callback: OnBackPressedCallback) {
        // Back navigation is blocked on this screen.
    }

    private fun handleResult(
            success: Boolean,
            state: ParkPlusState
    ) {
        // On success only the shared result view model is told; this fragment does not navigate
        // away itself.
        if (success) {
            resultViewModel.complete(state)
        } else {
            // The when covers both enum values with no else branch, so adding a ParkPlusState
            // forces a new error message branch here.
            val message = when (state) {
                PROFILE_ACCEPTED -> getString(R.string.accept_park_plus_profile_error_message)
                PROFILE_REJECTED -> getString(R.string.remove_park_plus_profile_error_message)
            }
            showDialog(
                    title = getString(R.string.generic_unknown_error_title),
                    message = message
            )
        }
    }

    // ======================= Main =================================

    private fun showDeleteDialog() {
        // If the fragment is no longer attached, activity is null and the click is dropped without
        // showing anything.
        activity?.let { act ->
            val title = act.getString(R.string.delete_parking_profile_dialog_title)
            val message = act.getString(R.string.delete_parking_profile_dialog_message)
            act.showAlertDialog(
                    title = title,
                    message = message,
                    positiveText = act.getString(R.string.remove_parking_profile_button),
                    negativeText = act.getString(R.string.cancel),
                    cancelable = false,
                    onClickListener = { dialog, which -> onDeleteConfirmed(dialog, which) }
            )
        }
    }

    private fun onDeleteConfirmed(
            dialog: DialogInterface,
            which: Int
    ) {
        // Only the positive button deletes; any other button, such as cancel, leaves the profile
        // unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.deleteMiraVan()
        }
    }

    enum class ParkPlusState {

        /**
         * User has chosen to keep their Park+ profile, this took place successfully.
         */
        PROFILE_ACCEPTED,

        /**
         * User has chosen NOT to keep their Park+ profile, this took place successfully.
         */
        PROFILE_REJECTED
    }
}

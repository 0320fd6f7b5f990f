/*
 * The fragment lets a user type a plate, choose a state and a centre from dialogs, and submit
 * them, then reports the outcome to an activity-scoped result view model. The fragment-scoped
 * AddPlateViewModel2 holds the input and selection state. The fragment forwards taps to it and
 * observes its LiveData to open dialogs and to chain reloads: a location triggers fetchCentres, a
 * chosen state triggers refreshCentres, and new centres trigger updateCentreSelection. The
 * analytics workflow starts in onCreate and ends in onDestroy, or earlier on skip or Up.
 */
package com.brarelix.jalrovia.onboarding.addplate

import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.onboarding.R
import app.onboarding.binding.EnterPlateFragmentBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.lifecycle2.observeNonNull
import app.navigation.AccountNavigator
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setDualLinkText

class EnterPlateFragment : EnterPlateHiltFragment<EnterPlateFragmentBinding, AddPlateViewModel2, EnterPlateViewModel>() {
    /**
     * Outcomes passed to resultViewModel.complete, where Error carries the failed registration for
     * whoever reads the result.
     */
    sealed class Result2 {
        object Success : Result2()
        data class Error(val result: RegisterPlateResult.Fail) : Result2()
        object Dismissed : Result2()
    }

    private val args by navArgs<EnterPlateFragmentArgs>()
    override val viewModel: AddPlateViewModel2 by viewModels()
    /**
     * Activity scope lets code outside this fragment read the Result2 after this fragment is gone.
     */
    override val resultViewModel: EnterPlateViewModel by activityViewModels()
    override val screenName = ScreenName.PARKING_ADD_PLATE
    override val viewBindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> EnterPlateFragmentBinding =
        { inflater, container, attach -> EnterPlateFragmentBinding.inflate(inflater, container, attach) }
    override var enableSecureScreenshot = true

    lateinit var legaleseNavigator: AccountNavigator

    /**
     * Read straight from the bundle, not through navArgs, and empty when the argument is absent.
     */
    private val launchContext: String
        get() = arguments?.getString("Launch context") ?: ""

    /**
     * During onboarding the CONTEXT value is the fixed onboarding value; otherwise it is the
     * launch context, which may be an empty string.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, String> {
        return mapOf(
            ParameterName.CONTEXT to
                    if (args.isOnboarding) ParameterValue.ONBOARDING.toString() else launchContext
        )
    }

    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The skip item exists only during onboarding, so outside it only Up reaches the
            // handler below.
            if (args.isOnboarding) menuInflater.inflate(R.menu.skip_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // Skip and Up act alike: analytics end first, then onboarding reports Dismissed
                // while other launches close the activity.
                R.id.action_skip, android.R.id.home -> {
                    viewModel.endAnalyticsWorkflow()
                    if (args.isOnboarding) {
                        resultViewModel.complete(Result2.Dismissed)
                    } else {
                        requireActivity().finish()
                    }
                    return true
                }

                else -> return false
            }
        }
    }

    override fun initDataBinding() {
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
    }

    override fun initUseCaseViewModel(view: View, viewModel: AddPlateViewModel2) {
        // The view model sees the result before it is mapped, so any state it updates is set
        // before the caller is notified.
        viewModel.registrationState.observe(viewLifecycleOwner) { result ->
            viewModel.onRegisterResult(result)
            when (result) {
                is RegisterPlateResult.Success -> resultViewModel.complete(Result2.Success)
                is RegisterPlateResult.Fail -> resultViewModel.complete(Result2.Error(result))
            }
        }

        binding.submitButton.setDebouncedClickListener {
            viewModel.submitPlate(requireContext())
        }

        viewModel.stateNames.observe(viewLifecycleOwner) {
            showStateDialog(it)
        }

        viewModel.centreNames.observe(viewLifecycleOwner) {
            showCentreDialog(it)
        }

        // Null locations are ignored, so centres are fetched only once a location exists.
        viewModel.locationState.observeNonNull(viewLifecycleOwner) {
            viewModel.fetchCentres(requireActivity())
        }

        // Changing the state reloads centres, and the centres observer below then re-picks the
        // selected centre.
        viewModel.selectedState.observe(viewLifecycleOwner) {
            viewModel.refreshCentres(requireActivity())
        }

        viewModel.centres.observe(viewLifecycleOwner) {
            viewModel.updateCentreSelection(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of this fragment, including after recreation, and is paired with
        // endAnalyticsWorkflow in onDestroy.
        activity?.let {
            viewModel.startAddPlateFlow(it, createAnalyticsParameters())
        }
    }

    override fun onDestroy() {
        viewModel.endAnalyticsWorkflow()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode keeps the focused field visible above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Appending keeps any filters already on the field, and typed text becomes upper case, for
        // example "ab12c" shows as "AB12C".
        binding.inputField.filters += InputFilter.AllCaps()

        binding.stateLabel.setDebouncedClickListener {
            viewModel.populateStateNames(requireContext())
        }

        // Tapping the subtitle opens the centre list, which arrives through centreNames and
        // showCentreDialog.
        binding.stateSubtitle.setDebouncedClickListener {
            viewModel.populateCentreNames(requireContext())
        }

        activity?.let { act ->
            binding.legalCaption.setDualLinkText(
                context = act,
                stringRes = R.string.legal_terms,
                colorRes = R.color.manatee,
                callback1 = {
                    legaleseNavigator.openLegalese(
                        act,
                        ParameterValue.PARKING_ADD_PLATE.toString(),
                        LegaleseType.TermsAndConditions
                    )
                },
                callback2 = {
                    legaleseNavigator.openLegalese(
                        act,
                        ParameterValue.PARKING_ADD_PLATE.toString(),
                        LegaleseType.PrivacyPolicy
                    )
                },
                isUnderlineText = true
            )

            // Outside onboarding, back closes the hosting activity
            act.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // During onboarding the enabled callback still consumes the press, so back does
                // nothing on this screen.
                if (!args.isOnboarding) {
                    requireActivity().finish()
                }
            }
        }

    }

    /**
     * Starts at the preselected index, and changes only when the user taps an item
     * before pressing OK.
     */
    private fun showStateDialog(options: Array<String>) {
        val context = requireContext()
        val builder = AlertDialogBuilder(context, R.style.CustomAlertDialog)

        // With a stored index of -1 the dialog starts with nothing checked, but OK without a tap
        // still selects index 0.
        var selectedOption = viewModel.selectedStateIndex.coerceAtLeast(0)
        builder.setTitle(R.string.enter_plate_state)
            .setSingleChoiceItems(options, viewModel.selectedStateIndex) { _, which ->
                selectedOption = which
            }
            .setPositiveButton(R.string.ok) { dialog, _ ->
                viewModel.selectState(requireContext(), selectedOption)
                // Cancel leaves the view model's selection as it was.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }

        builder.show()
    }

    private fun showCentreDialog(options: Array<CharSequence>) {
        // With no centres, no dialog is shown and the current selection is kept.
        if (options.isEmpty()) return
        val context = requireContext()
        val builder = AlertDialogBuilder(context, R.style.CustomAlertDialog)

        // Same rule as the state dialog: a stored -1 shows nothing checked, yet OK applies index
        // 0.
        var selectedCentreIndex = viewModel.selectedCentreIndex.coerceAtLeast(0)

        builder.setSingleChoiceItems(options, viewModel.selectedCentreIndex) { _, which ->
            selectedCentreIndex = which
        }
            .setPositiveButton(R.string.ok) { dialog, _ ->
                viewModel.updateSelectedCentre(selectedCentreIndex, requireContext())
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }

        builder.show()
    }
}

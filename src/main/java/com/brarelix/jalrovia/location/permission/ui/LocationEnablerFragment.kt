/*
 * Runs a location permission screen whose title, buttons, menu and analytics context all come from
 * navigation arguments. A fragment-scoped view model drives the workflow and the permission
 * request. An activity-scoped result view model receives the true or false outcome that other
 * fragments in the same activity can share. onCreate starts the workflow, and onViewCreated makes
 * a first permission request and wires the buttons and back press. The observers set up in
 * initUseCaseViewModel turn view model updates into screen configuration or a completed result.
 */
package com.brarelix.jalrovia.location.permission.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.location.ui.LocationEnablerFragmentBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setLinkText
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.location.permission.R
import javax.inject.Inject
import app.navigation.AccountNavigator
import location.permission.OnboardingLocationViewModel

class LocationEnablerFragment :
    HiltLocationEnablerFragment<LocationEnablerFragmentBinding, OnboardingLocationViewModel, LocationPermissionViewModel>() {

    @Inject
    lateinit var legaleseNavigator: AccountNavigator

    private val viewModelDelegate: OnboardingLocationViewModel by viewModels()
    /**
     * Scoped to the host activity, so the outcome passed to complete outlives this fragment and is
     * visible to other fragments of that activity.
     */
    private val resultViewModelDelegate: LocationPermissionViewModel by activityViewModels()
    private val navArgsDelegate by navArgs<LocationEnablerFragmentArgs>()
    private val navArgs: LocationEnablerFragmentArgs get() = navArgsDelegate
    override val viewModel get() = viewModelDelegate
    override val resultViewModel get() = resultViewModelDelegate
    override val screenName = ScreenName.LOCATION_PERMISSION

    override val viewBindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> LocationEnablerFragmentBinding
        get() = LocationEnablerFragmentBinding::inflate

    override var menuProvider: MenuProvider? = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The menu resource comes from navigation arguments, so each caller decides which
            // items appear.
            val menuRes = navArgs.menu
            menuInflater.inflate(menuRes, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // Skip and cancel are handled identically: the workflow is ended and a false
                // result is published.
                R.id.action_skip,
                R.id.action_cancel -> {
                    viewModel.endWorkflow()
                    resultViewModel.complete(false)
                    return true
                }
            }
            // Unhandled ids return false so other menu providers can still act on them.
            return false
        }
    }

    private fun setupDisclaimer(activity: FragmentActivity) {
        binding.permissionDisclaimer.setLinkText(
            activity,
            R.string.location_disclaimer,
            R.color.quartz,
            { openPrivacyPolicy(activity, it) },
            true
        )
    }

    private fun openPrivacyPolicy(activity: FragmentActivity, it: View) {
        legaleseNavigator.openLegalese(
            activity,
            ParameterValue.LOCATION_PERMISSION.toString(),
            LegaleseType.PrivacyPolicy
        )
    }

    /**
     * Runs on every emission of the view model's data, forwarding that Boolean as persistentState
     * together with the title, onboarding flag and button labels from navigation arguments, so the
     * screen is reconfigured each time.
     */
    private fun OnboardingLocationViewModel.onRequestResult(
        fragment: LocationEnablerFragment,
        persistentState: Boolean
    ) {
        configure(
            navArgs.title,
            navArgs.isOnboarding,
            navArgs.primaryButton,
            navArgs.secondaryButton,
            fragment.requireActivity(),
            persistentState
        )
    }

    private fun OnboardingLocationViewModel.onPermissionStateChanged(
        fragment: LocationEnablerFragment,
        it: PermissionState
    ) {
        // Both fine and coarse grants count as success. Any other state completes with false only
        // when analyticsEnabled is set and the context argument equals ONBOARDING; otherwise no
        // result is published and the screen stays open so the request button can still be used.
        if (it != PermissionState.GRANTED && it != PermissionState.GRANTED_COARSE) {
            if (analyticsEnabled &&
                fragment.navArgs.context == "ONBOARDING"
            ) {
                // Permission not granted during onboarding, complete with a negative result
                fragment.resultViewModel.complete(false)
            }
        } else {
            // Location permission granted
            fragment.resultViewModel.complete(true)
        }
    }

    private fun onRequestPermissionClick(fragment: LocationEnablerFragment, it: View) {
        // The result of the launched activity comes back through startAnotherActivity's callback
        // into onSettingsResult.
        val intent = LocationPermissionEnablerActivity.createIntent(fragment.requireContext(), false)
        fragment.startAnotherActivity(intent) {
            onSettingsResult(fragment, it)
        }
    }

    private fun onSettingsResult(
        fragment: LocationEnablerFragment,
        it: ActivityResult
    ) {
        // Only RESULT_OK triggers a fresh permission request, this time passing true; any other
        // result code leaves the screen as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.requestPermission(fragment.requireActivity(), true)
        }
    }

    private fun onCancelClick(fragment: LocationEnablerFragment, it: View) {
        fragment.resultViewModel.complete(false)
    }

    private fun onBackPressed(
        fragment: LocationEnablerFragment,
        callback: OnBackPressedCallback
    ) {
        fragment.resultViewModel.complete(false)
    }

    /**
     * The same context string is parsed into a ParameterValue in onCreate.
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> = mapOf(
        ParameterName.CONTEXT to navArgs.context
    )

    override fun initUseCaseViewModel(view: View, viewModel: OnboardingLocationViewModel) {
        with(viewModel) {
            data.observe(viewLifecycleOwner) {
                // Each emission must be a Boolean, because the unchecked cast throws for any other
                // type.
                onRequestResult(this@LocationEnablerFragment, it as Boolean)
            }

            permissionState.observe(viewLifecycleOwner) {
                onPermissionStateChanged(this@LocationEnablerFragment, it)
            }
        }

        setupDisclaimer(requireActivity())
    }

    override fun initDataBinding() {
        // Giving the binding the view lifecycle owner lets LiveData bound in the layout update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf needs the context argument to match a ParameterValue constant name exactly, or
        // it throws IllegalArgumentException.
        viewModel.startWorkflow(ParameterValue.valueOf(navArgs.context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial request passes false, while the request made after the enabler activity
        // returns passes true.
        viewModel.requestPermission(requireActivity(), false)

        binding.requestPermissionButton.setDebouncedClickListener {
            onRequestPermissionClick(this@LocationEnablerFragment, it)
        }

        // This button publishes a negative outcome, the same as cancel and back.
        binding.enableButton.setOnClickListener {
            onCancelClick(this@LocationEnablerFragment, it)
        }
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and is not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            onBackPressed(this@LocationEnablerFragment, this)
        }
    }
}

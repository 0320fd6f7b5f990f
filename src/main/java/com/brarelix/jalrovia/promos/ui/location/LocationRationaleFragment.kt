/*
 * Takes the user from a location-permission prompt to the right promotion step once the device is
 * found inside a center. A click on the request button asks for coarse and fine location. A denial
 * records a workflow failure and shows a snackbar that opens the app's system settings. A grant
 * records success and asks the view model to enable location, passing in a launcher for any
 * settings resolution. An OK settings result, or a true value from the location-enabled LiveData,
 * starts the presence check for args.centerSlug, and the presence LiveData then chooses between
 * the instant-draw, phone-number and not-in-center destinations.
 */
package com.brarelix.jalrovia.promos.ui.location

import app.navigation.AccountNavigator
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.AppBarInteractions
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.common.legal.LegaleseType
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.promos.R
import app.ui.binding.LocationRationaleBinding
import com.brarelix.jalrovia.promos.model.PromoType
import com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.ui.helpers.createSnackbar
import app.ui.helpers.navigateTo
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setLinkText
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.promos.PromoDisplayResultFactory
import analytics.WorkflowTracker

/**
 * Fragment that is shown when the user wishes to enter the location based promotion
 */
@AndroidEntryPoint
class LocationRationaleFragment
    : LocationRationaleFragmentBase<LocationRationaleBinding, PromoDetailViewModel, CompletableViewModel>() {

    // Used only to hide the toolbar when the view is created.
    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    // Opens the privacy policy from the disclaimer link, tagged with the LOCATION_PERMISSION
    // analytics value.
    @Inject
    lateinit var legaleseNavigator: AccountNavigator

    // Tracks the LOCATION_PERMISSION workflow: unregistered in onViewCreated, given success or
    // failure after the permission result, and cancelled in onDestroyView.
    @Inject lateinit var workflowManager: WorkflowTracker

    // Read through Feature.PhoneNumberIsRequired to choose which form follows a successful
    // presence check.
    @Inject
    lateinit var featureManager: FeatureManager

    override val screenName: ScreenName = ScreenName.LOCATION_PERMISSION
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LocationRationaleBinding =
        LocationRationaleBinding::inflate
    override fun initDataBinding() {
        // no-op
    }

    // Scoped to the promos_nav_graph back stack entry, so other fragments of that graph get this
    // same instance and it outlives this fragment's view.
    override val viewModel: PromoDetailViewModel by hiltNavGraphViewModels(R.id.promos_nav_graph)

    private val args by navArgs<LocationRationaleFragmentArgs>()

    /**
     * Sets the text and actions for the disclaimer
     */
    private fun setupDisclaimer(context: FragmentActivity) {

        // Tapping the link in the disclaimer text calls openPrivacyPolicy with the same activity.
        binding.permissionDisclaimer.setLinkText(
            context,
            R.string.location_rationale_disclaimer,
            R.color.quartz,
            { openPrivacyPolicy(context) }
        )
    }

    private fun openPrivacyPolicy(context: FragmentActivity) {
        legaleseNavigator.openLegalese(
            context,
            ParameterValue.LOCATION_PERMISSION.toString(),
            LegaleseType.PrivacyPolicy
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarInteractions.setToolbarVisibility(false)
        workflowManager.unregister(WorkflowName.LOCATION_PERMISSION)
        // Each click goes to onRequestPermissionClick, which starts the runtime permission
        // request.
        binding.requestPermissionButton.setDebouncedClickListener(::onRequestPermissionClick)
        setupDisclaimer(requireActivity())
    }

    override fun initUseCaseViewModel(view: View, viewModel: PromoDetailViewModel) {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // presence results drive navigation and location-enabled changes start the presence check.
        viewModel.presenceLiveData.observeNonNull(viewLifecycleOwner) { onLocationEnabled(viewModel, it) }

        viewModel.locationEnabledLiveData.observeNonNull(viewLifecycleOwner) { onPermissionChanged(viewModel, it) }
    }

    // When inside is true, an INSTANT_DRAW promotion goes to the drum-roll screen; any other type,
    // including details that are not loaded (a null type never equals INSTANT_DRAW), goes to
    // navigateToPhoneNumber. When it is false, the not-in-center result is shown.
    private fun onLocationEnabled(promoViewModel: PromoDetailViewModel, inside: Boolean) {
        if (inside) {
            if (promoViewModel.detailsLiveData.value?.promotionType == PromoType.INSTANT_DRAW) {
                navigateToInstantDraw()
            } else {
                navigateToPhoneNumber()
            }
        } else {
            navigateToNotInCenter()
        }
    }

    private fun onPermissionChanged(promoViewModel: PromoDetailViewModel, enabled: Boolean) {
        if (enabled) {
            // A false value is ignored, so this path runs the presence check only once location is
            // reported as enabled.
            promoViewModel.checkCenterPresence(requireActivity(), args.centerSlug)
        }
    }

    /**
     * Analytics parameters for this screen
     */
    override fun createAnalyticsParameters(): Map<ParameterName, Any> =
        mapOf(ParameterName.CONTEXT to ParameterValue.PROMOTION)

    override fun onDestroyView() {
        // Cancels the workflow with this screen's analytics parameters before super.onDestroyView
        // runs.
        workflowManager.cancel(WorkflowName.LOCATION_PERMISSION, createAnalyticsParameters())
        super.onDestroyView()
    }

    /**
     * Location permissions requested by this screen
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Handle when the user requests to enable the location based offer
     */
    private fun onRequestPermissionClick(v: View) {
        // Asks for both permissions in a single launch; the answer arrives as a per-permission map
        // in onPermissionsResult.
        locationPermissionLauncher.launch(locationPermissions)
    }

    /**
     * Permission launcher for the locationPermissions
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

            // Registered in a property initializer because an activity result launcher must be
            // registered before the fragment is created.
            onPermissionsResult(it)
        }

    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Any false entry counts as a denial. For example, with coarse granted and fine denied the
        // map is {COARSE=true, FINE=false}, so the failure path runs.
        if (result.containsValue(false)) {
            // the permission has been denied
            workflowManager.recordFailure(
                WorkflowName.LOCATION_PERMISSION,
                null,
                createAnalyticsParameters()
            )
            // point the user to the app settings
            binding.root.createSnackbar(
                message = getString(R.string.location_rationale_title),
                duration = 4000,
                actionText = R.string.location_rationale_snackbar_action,
                anchor = binding.requestPermissionButton
            ) {
                // The snackbar action opens this app's system settings page, where a denied
                // permission can be granted by hand.
                openAppSettings(it)
            }
        } else {
            // the permissions have been granted
            workflowManager.recordSuccess(WorkflowName.LOCATION_PERMISSION, createAnalyticsParameters())

            // settingsLauncher is handed over so the view model can start a location settings
            // resolution, whose outcome comes back to onSettingsResult.
            viewModel.enableLocation(
                requireActivity(),
                settingsLauncher
            )
        }
    }

    /**
     * Launcher for the location settings resolution, passed to the view model when enabling location
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        onSettingsResult(it)
    }

    private fun openAppSettings(view: View) {
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI that names the app, for example
        // package:com.example.app for an app with that package name.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireActivity().packageName}")
        )
        startActivity(intent)
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as the user declining the settings change, leaves
        // the screen as it is and runs no presence check.
        if (result.resultCode == Activity.RESULT_OK) {
            // check whether the user is inside the center
            viewModel.checkCenterPresence(requireActivity(), args.centerSlug)
        }
    }

    /**
     * Presents the user with the correct navigation after determining they are inside
     * @see [navigateToPhoneNumber]
     */
    private fun navigateToInstantDraw() {
        // This is the only destination that gets all five arguments, including the store title,
        // directions and slug.
        findNavController().navigateTo(
            PromoNavDirections.showDrumRoll(
                args.centerSlug, args.offerId, args.storeTitle, args.storeDirections, args.storeSlug
            )
        )
    }

    /**
     * Not currently in center, so direct the user to in correct informational screen
     */
    private fun navigateToNotInCenter() {
        // If the details are not loaded yet, no result is built and no navigation happens.
        viewModel.detailsLiveData.value?.let {
            val notInCenterTitle = getString(R.string.not_in_center_title)
            val notInCenterMessage = getString(R.string.not_in_center_message)
            val result = PromoDisplayResultFactory.createResult(false, notInCenterTitle, notInCenterMessage, it)
            // Stored in the graph-scoped view model before navigating, so the value is already set
            // when the result destination opens.
            viewModel.resultMediator.value = result

            findNavController().navigateTo(PromoNavDirections.showPromosResult())
        }
    }

    /**
     * Navigates to the competition entry (with its phone number step) when a phone number is
     * required, else to the personal details form
     */
    private fun navigateToPhoneNumber() {
        // Either destination gets only centerSlug and offerId.
        findNavController().navigateTo(
            if (featureManager.isEnabled(Feature.PhoneNumberIsRequired)) {
                PromoNavDirections.showCompetitionEntry(args.centerSlug, args.offerId)
            } else {
                PromoNavDirections.showPersonalDetails(args.centerSlug, args.offerId)
            }
        )
    }

    companion object
}

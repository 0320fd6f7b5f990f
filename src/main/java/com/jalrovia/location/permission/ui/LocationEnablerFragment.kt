/*
 * Runs the location permission screen, using the UiParams navigation argument to choose the menu
 * and the analytics context. The permission is checked as soon as the view exists. The request
 * button starts LocationPermissionEnablerActivity with request code 1001, and a RESULT_OK answer
 * triggers a recheck. Every outcome is reported through resultViewModel: true once the permission
 * state is GRANTED, and false on skip, cancel or a dismissible onboarding state. viewModel is used
 * in onCreate, so both lateinit view models must be assigned before that.
 */
package com.jalrovia.location.permission.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.centerselection.network.WebsiteEnvironment
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.ClickListeners
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.SpannableTextUtils
import com.jalrovia.location.PermissionState
import com.jalrovia.location.permission.R
import com.jalrovia.location.permission.databinding.LocationPermissionBinding
import com.jalrovia.location.permission.viewmodel.LocationPermissionViewModel

internal class LocationEnablerFragment : BaseFragment2<LocationPermissionBinding, LocationPermissionViewModel, LocationEnablerFragment.ResultViewModel>() {

    /**
     * navArgs reads the fragment arguments lazily, so uiParams has to be in the arguments before
     * any access.
     */
    private val navArgs: LocationEnablerFragmentArgs by navArgs()

    override val layoutResId = R.layout.location_enabler_fragment
    override val screenName: ScreenName
        get() = ScreenName.LOCATION_PERMISSION
    override lateinit var viewModel: LocationPermissionViewModel
    override lateinit var resultViewModel: ResultViewModel

    /**
     * Read only when the disclaimer link is tapped, so it can be assigned any time before that.
     */
    lateinit var websiteEnvironment: WebsiteEnvironment

    override fun createAnalyticsParameters(): Map<ParameterName, Any> = mapOf(
        ParameterName.CONTEXT to navArgs.uiParams.context
    )

    override fun initBinding(activity: FragmentActivity, binding: LocationPermissionBinding) {
        binding.viewModel = viewModel
    }

    override fun initUseCaseViewModel(view: View, viewModel: LocationPermissionViewModel) {
        // Each emitted value goes to handleEnabled together with the current UiParams and the host
        // activity.
        viewModel.data.observe(viewLifecycleOwner, Observer { enabled ->
            viewModel.handleEnabled(navArgs.uiParams, requireActivity(), enabled)
        })
        viewModel.permissionState.observe(viewLifecycleOwner, Observer { state ->
            when {
                // GRANTED is checked first, so a granted permission completes with true even on a
                // dismissible onboarding screen.
                state == PermissionState.GRANTED -> {
                    resultViewModel.complete(true)
                }
                // Other states close the screen only for onboarding. With a GiftCard context, a
                // dismissible non-granted state leaves the screen open.
                viewModel.isDismissible() && navArgs.uiParams.context == ParameterValue.ONBOARDING -> {
                    resultViewModel.complete(false)
                }
            }
        })
        // requireView throws if no view exists, so this call must stay after the view has been
        // created.
        initDisclaimerLink(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used to start LocationPermissionEnablerActivity
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The recheck passes true, while the first check in onViewCreated passes false. A
            // cancelled result (not RESULT_OK) triggers no recheck at all.
            viewModel.checkPermission(requireActivity(), true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setAnalyticsContext(navArgs.uiParams.context)
        // Without this call onCreateOptionsMenu is never invoked, and the skip or cancel action
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // OnBoarding inflates skip_menu and GiftCard inflates cancel_menu, so only one of the two
        // ids below is shown at a time.
        inflater.inflate(navArgs.uiParams.menuId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Skip and cancel are handled the same way: onSkipped is recorded before the false
            // result, and returning true consumes the event.
            R.id.action_skip, R.id.action_cancel -> {
                viewModel.onSkipped()
                resultViewModel.complete(false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Because the state is checked right away, a permission granted earlier can complete the
        // screen with true before the user taps anything.
        viewModel.checkPermission(activity, false)
        val requestPermissionButton = view.findViewById<Button>(R.id.requestPermissionButton)
        ClickListeners.setOnClick(requestPermissionButton) {
            val requestPermissionIntent = Intent(requireContext(), LocationPermissionEnablerActivity::class.java)
            // The result comes back through onActivityResult, which only reacts to request code
            // 1001.
            @Suppress("DEPRECATION")
            this.startActivityForResult(requestPermissionIntent, 1001)
        }
        val cancelButton = view.findViewById<Button>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            // Unlike the menu actions, this button completes with false without calling onSkipped.
            resultViewModel.complete(false)
        }
    }

    private fun initDisclaimerLink(activity: FragmentActivity) {
        val disclaimerTextView: AppCompatTextView = requireView().findViewById(R.id.permissionDisclaimer)
        SpannableTextUtils.setLinkText(
            disclaimerTextView,
            activity,
            R.string.location_disclaimer,
            R.color.manatee, {
                // The link target is the full-mode website base URL with the privacy policy path
                // and anchor appended.
                val url = websiteEnvironment.websiteUrl(WebsiteEnvironment.Mode.FULL)
                    .append("privacy-policy#sample-app-privacy-statement")
                    .toString()
                KeyboardUtils.openUrl(activity, url)
            }, true
        )
    }

    /**
     * Carries the Boolean outcome of the screen to whoever observes it.
     */
    class ResultViewModel : BaseViewModel<Boolean>()
}

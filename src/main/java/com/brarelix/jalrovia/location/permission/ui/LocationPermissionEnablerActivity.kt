/*
 * Hosts the location permission enabler navigation graph in an activity that opens with no
 * transition animation and hides its action bar. Callers build the launch intent with createIntent
 * and a precision flag. On setup, the activity reads that flag from the intent, passes it to the
 * graph's start destination, and observes the view model's result. Any non-null result calls
 * finishWithResult(true).
 */
package com.brarelix.jalrovia.location.permission.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.finishWithResult
import com.brarelix.jalrovia.location.permission.R

internal class LocationPermissionEnablerActivity : HiltLocationPermissionActivity<ActivityContainerBinding>() {

    /**
     * Scoped to this activity, so it survives configuration changes and the observer set up in
     * setupNavigation attaches to the same result.
     */
    private val viewModel: LocationEnablerViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both animations removes the opening transition.
        overridePendingTransition(0, 0)
    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.hide()
    }

    override fun setupNavigation(
        navController: NavController,
        savedInstanceState: Bundle?
    ) {
        // The graph is set on every creation: after recreation setGraph restores the NavController's
        // saved back stack instead of starting the graph again.
        // A missing extra means not precise.
        val isPrecise = intent.getBooleanExtra(ARGS_IS_PRECISE, false)
        val args = LocationPermissionEnablerFragmentArgs(isPrecise)
        // The flag is bundled as the arguments for the graph's start destination.
        navController.setGraph(R.navigation.location_permission_enabler_nav_graph, args.toBundle())

        viewModel.result.observeNonNull(this) {
            // The emitted value is not read; every non-null emission leads to the same true
            // result.
            finishWithResult(true)
        }
    }

    companion object {
        /**
         * Both createIntent and setupNavigation use this key, so renaming it in only one place
         * would silently make isPrecise false.
         */
        private const val ARGS_IS_PRECISE = "ARGS_IS_PRECISE"

        fun createIntent(context: Context, isPrecise: Boolean): Intent {
            return Intent(context, LocationPermissionEnablerActivity::class.java).apply {
                putExtra(ARGS_IS_PRECISE, isPrecise)
            }
        }
    }
}

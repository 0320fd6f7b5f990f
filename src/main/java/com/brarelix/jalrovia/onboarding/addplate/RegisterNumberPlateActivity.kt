/*
 * Hosts the plate-registration navigation graph in an activity and turns results from
 * EnterPlateViewModel into closing the screen or showing an error. setupNavigation loads the
 * graph, passing on any launch context from the intent, and ties the action bar to the
 * NavController. onCreate observes the view model's result, and handleState maps each outcome:
 * Success finishes through finishWithArgs with RegisterPlateResult.Success, Error shows a dialog,
 * Dismissed just finishes.
 */
package com.brarelix.jalrovia.onboarding.addplate

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.brarelix.jalrovia.onboarding.R
import app.databinding2.ActivityContainerBinding
import app.ui.helpers.finishWithArgs
import app.ui.helpers.showErrorDialog
import app.lifecycle2.observeNonNull
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

internal class RegisterNumberPlateActivity : RegisterNumberPlateHiltActivity() {

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    private val viewModel: EnterPlateViewModel by viewModels()

    override var enableSecureScreenshot: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires every non-null emitted value to be an EnterPlateFragment.Result2; any
        // other type throws ClassCastException.
        viewModel.result.observeNonNull(this) { handleState(it as EnterPlateFragment.Result2) }
    }

    private fun handleState(result: EnterPlateFragment.Result2) {
        when (result) {
            is EnterPlateFragment.Result2.Success -> {
                finishWithArgs(true, RegisterPlateResult.Success)
            }
            is EnterPlateFragment.Result2.Error -> {
                // The activity does not finish here, so it stays open behind the error dialog.
                showErrorDialog(result.result.getMessage(this), result.result.titleId)
            }
            // Skip and the up arrow leave without a plate.
            is EnterPlateFragment.Result2.Dismissed -> finish()
        }
    }

    override fun onSupportNavigateUp() = safeNavigateUp()

    override fun setupActionBar(actionBar: ActionBar) {
        // Shows the Up arrow without the home icon; Up presses go to onSupportNavigateUp.
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(false)
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        val launchContext = intent.extras?.getString("Launch context")
        // A null or empty launch context starts the graph without arguments; otherwise the value
        // is forwarded as a start argument under the same key.
        if (launchContext.isNullOrEmpty()) {
            navController.setGraph(R.navigation.parking_onboarding_nav_graph)
        } else {
            navController.setGraph(
                R.navigation.parking_onboarding_nav_graph,
                bundleOf("Launch context" to launchContext)
            )
        }

        // The builder gets no top-level destination IDs, so no destination counts as top level for
        // the action bar.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .build()

        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            appBarConfiguration
        )
    }
}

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
import navigationui.AppBarConfig
import navigationui.NavigationSetup

/**
 * Success closes the screen and hands RegisterPlateResult.Success back to the caller. An error
 * only shows a dialog and keeps the screen open, so the user can try again.
 */
internal class RegisterNumberPlateActivity : BaseActivity() {

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    private val viewModel: EnterPlateViewModel by viewModels()

    override var enableSecureScreenshot: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.result.observeNonNull(this) { handleState(it) }
    }

    private fun handleState(result: EnterPlateFragment.Result) {
        when (result) {
            is EnterPlateFragment.Result.Success -> {
                finishWithArgs(this, true, RegisterPlateResult.Success)
            }
            is EnterPlateFragment.Result.Error -> {
                showErrorDialog(this, result.result.getMessage(this), result.result.titleId)
            }
        }
    }

    override fun onSupportNavigateUp() = safeNavigateUp()

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.t(true)
        actionBar.u(false)
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        val launchContext = intent.extras?.getString("Launch context")
        // A missing or empty "Launch context" starts the graph with no arguments. Otherwise the
        // value is forwarded under the same key, so the start destination can read it.
        if (launchContext.isNullOrEmpty()) {
            navController.x0(R.navigation.parking_onboarding_nav_graph)
        } else {
            navController.y0(
                R.navigation.parking_onboarding_nav_graph,
                bundleOf("Launch context" to launchContext)
            )
        }

        val appBarConfiguration = AppBarConfig.AppBarConfigBuilder()
            .build()

        NavigationSetup.setupActionBarWithNavController(
            this,
            navController,
            appBarConfiguration
        )
    }
}

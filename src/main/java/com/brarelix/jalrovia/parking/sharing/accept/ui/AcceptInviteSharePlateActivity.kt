package com.brarelix.jalrovia.parking.sharing.accept.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithResultDefaults
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the accept-invitation flow for a plate shared with the user. Started as the
 * acceptInviteSharePlateActivity destination with the invitation's "token" argument.
 */
@AndroidEntryPoint
class AcceptInviteSharePlateActivity :
    Hilt_AcceptInviteSharePlateActivity<ActivityContainerBinding>() {

    companion object {
        const val ARGS_TOKEN = "token"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate
    override var enableSecureScreenshot = true

    private val resultViewModel by viewModels<AcceptInviteSharePlateResultViewModel>()

    private val token: String? by lazy { intent.getStringExtra(ARGS_TOKEN) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resultViewModel.result.observeNonNull(this) { finishWithResultDefaults(true) }
        resultViewModel.cancelled.observeNonNull(this) { finishWithResultDefaults(false, null) }
    }

    override fun setupActionBar(actionBar: ActionBar) = actionBar.applyCloseIcon()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // Set only on first creation so a recreated activity keeps its restored navigation state.
        if (savedInstanceState == null) {
            token?.let { token ->
                navController.setGraph(
                    ParkingResources.navigation.parking_accept_invite_share_nav_graph,
                    AcceptInviteSharePlateFragmentArgs(token = token).toBundle()
                )
            } ?: finishWithResultDefaults(false, null)
        }
    }
}

package com.brarelix.jalrovia.parking.sharing.accept.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithResult
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the accept-invitation flow for a shared plate: the invitation token comes in the extras
 * under [ARGS_TOKEN]; the activity finishes with RESULT_OK once the invitation is accepted and with
 * RESULT_CANCELED when the user declines or the invitation can't be fetched.
 */
@AndroidEntryPoint
class AcceptInviteSharePlateActivity :
    Hilt_AcceptInviteSharePlateActivity<ActivityContainerBinding>() {

    companion object {
        /** The key the accept fragment's navigation argument is read under. */
        const val ARGS_TOKEN = "token"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate
    override var enableSecureScreenshot = true

    private val resultViewModel by viewModels<AcceptInviteSharePlateResultViewModel>()

    private val token: String? by lazy { intent.getStringExtra(ARGS_TOKEN) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultViewModel.result.observe(this) { finishWithResult(true) }
        resultViewModel.cancelled.observeNonNull(this) { finishWithResult(false) }
    }

    override fun setupActionBar(actionBar: ActionBar) = actionBar.applyCloseIcon()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // Set on every creation: after recreation setGraph restores the saved navigation state.
        token?.let { token ->
            navController.setGraph(
                ParkingResources.navigation.parking_accept_invite_share_nav_graph,
                AcceptInviteSharePlateFragmentArgs(token = token).toBundle()
            )
        } ?: finishWithResult(false)
    }
}

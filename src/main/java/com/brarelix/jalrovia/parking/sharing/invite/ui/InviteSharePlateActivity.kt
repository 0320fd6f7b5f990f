/*
 * Hosts the plate-sharing invite flow in a container layout. It reads a plate string and an
 * optional RegisteredIn value from the launching intent, starts the navigation graph with the
 * plate as its argument, and gives registeredIn to an activity-scoped result view model. When that
 * view model emits a result, a light success screen opens with the result content in its message.
 * Confirming that screen finishes this activity with a positive result, while a cancellation event
 * finishes it with a negative one.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import app.lifecycle2.observeNonNull
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithResult
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.AlertModel
import app.databinding2.ActivityContainerBinding
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is an Activity for the Invite Sharing flow.
 */
@AndroidEntryPoint
class InviteSharePlateActivity :
    Hilt_InviteSharePlateActivity<ActivityContainerBinding>() {

    /**
     * Intent extra keys that callers must use to pass the plate and the registration region.
     */
    companion object {
        const val ARGS_PLATE = "ARGS_PLATE"
        const val ARGS_REGISTERED_IN = "ARGS_REGISTERED_IN"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate
    override var enableSecureScreenshot = true

    /**
     * Scoped to this activity, so the same instance outlives configuration changes.
     */
    private val resultViewModel by viewModels<InviteSharePlateResultViewModel>()

    /**
     * Read lazily on first use; null when the caller did not supply the extra.
     */
    private val plate: String? by lazy { intent.getStringExtra(ARGS_PLATE) }
    private val registeredIn: RegisteredIn? by lazy {
        // The typed getSerializableExtra overload only exists from API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ARGS_REGISTERED_IN, RegisteredIn::class.java)
        } else {
            // The safe cast yields null, rather than throwing, when the extra is absent or of
            // another type.
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ARGS_REGISTERED_IN) as? RegisteredIn
        }
    }

    /**
     * Finishes with a false result and no data, so the caller can tell cancellation from success.
     */
    private fun cancel() = finishWithResult(false, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set on every creation, before observing, so the view model has the value again after
        // recreation.
        resultViewModel.registeredIn = registeredIn
        resultViewModel.result.observe(this) { result ->

            ResultActivity.launch(
                caller = this,
                style = ResultActivity.ResultStyle.LIGHT,
                model = AlertModel(
                    context = this,
                    title = getString(ParkingResources.string.parking_invite_share_success_title),
                    message = getString(
                        ParkingResources.string.parking_invite_share_success_message,
                        result.content
                    ),
                    iconId = ParkingResources.drawable.illustration_success_light,
                    primaryButtonTextId = ParkingResources.string.ok,
                    cancellable = true,
                )
            ) { res ->
                when (res.resultCode) {
                    // Only RESULT_OK finishes this activity; any other result code from the
                    // success screen leaves it open.
                    Activity.RESULT_OK -> finishWithResult(true)
                }
            }
        }

        resultViewModel.cancelled.observeNonNull(this) { cancel() }
    }

    override fun setupActionBar(actionBar: ActionBar) = actionBar.applyCloseIcon()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // The graph is set on every creation: after recreation setGraph restores the saved
        // navigation state instead of restarting the flow.
        // If the plate extra is missing, no graph is set and no start screen is shown.
        plate?.let { plate ->
            val bundle = InviteSharePlateFragmentArgs(plate = plate).toBundle()
            navController.setGraph(
                ParkingResources.navigation.parking_invite_share_nav_graph, bundle
            )
        }
    }
}

/*
 * Hosts the delete-account flow in a container layout with a close icon in the action bar and the
 * delete-account navigation graph. It observes the activity-scoped DeleteAccountViewModel, which
 * the fragment shares through activityViewModels(). When that view model posts a result, the
 * activity finishes with a true result.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import com.brarelix.jalrovia.account.R
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithResult

class DeleteAccountActivity : DeleteAccountActivityBase() {

    private val viewModel by viewModels<DeleteAccountViewModel>()

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding = ActivityContainerBinding::inflate

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.applyCloseIcon()
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        navController.setGraph(R.navigation.delete_account_nav_graph)
    }

    /**
     * The value (finish()'s Unit) carries nothing; it is typed as ResultViewModel's result value.
     */
    private fun onDeleteSuccess(result: Any?) {
        finishWithResult(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeNonNull ties the observer to this activity's lifecycle. Only non-null values
        // reach onDeleteSuccess, so the activity finishes only after the fragment calls finish()
        // on the shared view model.
        viewModel.result.observeNonNull(this) { onDeleteSuccess(it) }
    }
}

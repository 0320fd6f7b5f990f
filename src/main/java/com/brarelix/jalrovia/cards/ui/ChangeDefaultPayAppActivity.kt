/*
 * Hosts the change-default-pay-app flow in a container layout, loading its navigation graph and
 * hiding the action bar's home and up affordances. It holds an activity-scoped
 * ChangeDefaultPayAppViewModel, and when that model's result emits, the activity finishes with a
 * true result for its caller.
 */
package com.brarelix.jalrovia.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import com.brarelix.jalrovia.cards.wallet.ChangeDefaultPayAppViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ActivityContainerBinding
import app.ui.helpers.finishWithResult
import app.lifecycle2.observeNonNull

@AndroidEntryPoint
class ChangeDefaultPayAppActivity : HiltChangeDefaultPayAppActivityBase() {
  override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
      ActivityContainerBinding::inflate
  /**
   * Scoped to this activity, so the instance survives configuration changes and is created lazily
   * on first access in onCreate.
   */
  private val viewModel by viewModels<ChangeDefaultPayAppViewModel>()

  override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
    navController.setGraph(com.brarelix.jalrovia.R.navigation.giftcards_change_default_app_nav_graph)
  }

  override fun setupActionBar(actionBar: ActionBar) {
    // Both flags are off, so the bar shows neither an up arrow nor a home icon.
    actionBar.setDisplayHomeAsUpEnabled(false)
    actionBar.setDisplayShowHomeEnabled(false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Any non-null emission of result finishes the activity with a true result; the emitted value
    // carries nothing.
    viewModel.result.observeNonNull(this) { handleResult(this, it) }
  }

  /**
   * The result argument is unused; every call finishes with true.
   */
  private fun handleResult(activity: ChangeDefaultPayAppActivity, result: Any?) {
    activity.finishWithResult(true)
  }
}

/*
 * Hosts the permission enabler navigation graph in a bare container activity. It opens without a
 * transition and hides the toolbar logo. It finishes once resultViewModel emits a result.
 * resultViewModel is lateinit and must be assigned before setupNavigation subscribes to it.
 */
package com.jalrovia.location.permission.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.common.appevent.AppEvents
import com.jalrovia.location.permission.R

internal class LocationPermissionEnablerActivity : BaseActivity() {

    override val layoutResId = R.layout.activity_container

    lateinit var resultViewModel: LocationPermissionEnablerFragment.ResultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing zero for both animations removes the enter transition.
        overridePendingTransition(0, 0)
    }

    override fun setupActionBar(actionBar: ActionBar) {
        findViewById<ImageView>(R.id.toolbar_logo).run {
            visibility = View.GONE
        }
        actionBar.l()
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // This runs on every creation: when the activity is rebuilt from saved state, setting the
        // graph restores the saved back stack.
        navController.F(R.navigation.location_permission_enabler_nav_graph)

        // Any emitted result finishes the activity, whatever its value, passing true to
        // finishActivity. The observer is tied to this activity as lifecycle owner.
        AppEvents.observeEvent(resultViewModel.result, this) { KeyboardUtils.finishActivity(this, true) }
    }
}

/*
 * Hosts the change-default-pay-app navigation graph in a container layout with no up button. Back
 * presses only hide the keyboard, and each result event from resultViewModel hides it after a
 * delay.
 */
package com.jalrovia.cards.ui

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import com.jalrovia.cards.R
import com.jalrovia.cards.wallet.ChangeDefaultPayAppFragment
import com.jalrovia.common.appevent.AppEvents
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.KeyboardUtils

class ChangeDefaultPayAppActivity : BaseActivity() {

    /**
     * lateinit and read in onCreate right after super.onCreate, so it has to hold a value by then
     * or the read throws.
     */
    lateinit var resultViewModel: ChangeDefaultPayAppFragment.ChangeDefaultPayAppViewModel

    override val layoutResId: Int = R.layout.activity_container

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.apply {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        navController.setGraph(R.navigation.giftcards_change_default_app_nav_graph)
    }

    /**
     * Leaves out super.onBackPressed, so back never pops the graph or finishes the activity and
     * only dismisses the keyboard at once.
     */
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this, delay = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppEvents.observe(resultViewModel.getResult(), this@ChangeDefaultPayAppActivity) {
            KeyboardUtils.hideKeyboard(this@ChangeDefaultPayAppActivity, delay = true)
        }
    }
}

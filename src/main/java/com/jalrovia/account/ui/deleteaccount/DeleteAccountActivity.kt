/*
 * Hosts the account-deletion flow. It inflates a container layout and installs the delete-account
 * navigation graph into the controller the base class supplies. It also listens on the injected
 * DeleteAccountResultViewModel so the soft keyboard is hidden once a deletion result event
 * arrives.
 */
package com.jalrovia.account.ui.deleteaccount

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import com.jalrovia.account.R
import com.jalrovia.common.appevent.AppEvents
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.ActionBarUtils
import com.jalrovia.design.utils.KeyboardUtils
import javax.inject.Inject

class DeleteAccountActivity : BaseActivity() {
    private val containerLayoutId = R.layout.activity_container

    @Inject
    lateinit var deleteAccountResult: DeleteAccountFragment.DeleteAccountResultViewModel

    override fun getLayoutResId(): Int = containerLayoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event payload is ignored, and any emitted result only triggers hiding the keyboard.
        AppEvents.observeEvent(deleteAccountResult.result, this) {
            KeyboardUtils.hideKeyboard(this, true)
        }
    }

    override fun setupActionBar(actionBar: ActionBar) = ActionBarUtils.setup(actionBar)

    override fun setupNavigation(navController: NavController, configuration: Bundle?) {
        navController.setGraph(R.navigation.delete_account_nav_graph)
    }
}

package com.brarelix.jalrovia.account.ui.profile.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.navArgs
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithArgs
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.account.viewmodel.ProfileName

/**
 * Activity that displays the add name screen.
 */
class AddNameActivity : AddNameBaseActivity() {

    companion object {
        fun createIntent(context: Context, firstName: String?, lastName: String?): Intent {
            return Intent(context, AddNameActivity::class.java).apply {
                // Either name may be null. Storing them as AddNameActivityArgs lets navArgs read
                // them back.
                putExtras(AddNameActivityArgs(firstName, lastName).toBundle())
            }
        }
    }

    private val args: AddNameActivityArgs by navArgs()

    private val vm: AddNameViewModel by viewModels()

    /**
     * Inflates the [ActivityContainerBinding] used as this activity's layout.
     */
    override val bindingInflater: (layoutInflater: LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null ProfileName finishes the activity and is returned as its result.
        vm.result.observeNonNull(this) {
            finishWithResult(it as ProfileName)
        }
    }

    override fun setupActionBar(actionBar: ActionBar) {
        actionBar.applyCloseIcon()
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // Runs on every creation: after recreation setGraph restores the saved navigation state
        // instead of starting the graph again.
        // Rebuilds the bundle from the intent's arguments so the graph receives the same first
        // and last name that createIntent stored.
        val bundle = AddNameActivityArgs(args.firstName, args.lastName).toBundle()
        navController.setGraph(R.navigation.add_name_nav_graph, bundle)
    }

    /**
     * Finish this activity with a [ProfileName] result data.
     */
    private fun finishWithResult(result: ProfileName) {
        this.finishWithArgs(true, result)
    }
}

package com.brarelix.jalrovia.stores.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import app.ui.SearchState
import com.brarelix.jalrovia.stores.R
import app.ui.helpers.finishWithResult
import app.stores.StoresInteractions
import app.lifecycle2.observeNonNull
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

class StoreActivity : StoreActivityBase() {

    lateinit var storesInteractions: StoresInteractions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("ARG_TITLE")
        if (title != null) {
            appBarInteractions.updateTitle(title, SearchState.FocusedSearchState)
        }

        // Any non-null finish request (a store's map link: the main screen behind shows the map)
        // closes the activity with a true result.
        storesInteractions.finishRequests().observeNonNull(this) {
            finishWithResult(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean = safeNavigateUp()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // The graph and action bar are set on every creation: after recreation setGraph restores the
        // saved back stack instead of starting the graph again.
        // All intent extras become start-destination arguments, including those put by
        // createIntent and "ARG_TITLE".
        navController.setGraph(R.navigation.store_nav_graph, intent.extras)
        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration.Builder().build())
    }

    companion object {

        fun createIntent(context: Context, title: String?, args: Bundle) =
                Intent(context, StoreActivity::class.java).apply {
                    title?.let {
                        putExtra("ARG_TITLE", it)
                    }
                    putExtras(args)
                }
    }
}

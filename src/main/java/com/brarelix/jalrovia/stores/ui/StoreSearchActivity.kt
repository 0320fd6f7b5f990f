package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavController
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.stores.R
import app.ui.helpers.finishWithArgs
import interactions.StoresInteractions
import app.lifecycle2.observeNonNull
import navsetup.AppBarConfig
import navsetup.NavigationSetup
import app.centerselection.CenterPresenceManager

class StoreSearchActivity: StoreSearchActivityBase() {

    lateinit var storesInteractions: StoresInteractions
    lateinit var centerPresenceManager: CenterPresenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each non-null selection finishes the activity at once, returning that selection's result
        // args.
        storesInteractions.storeSelections().observeNonNull(this) { storeSelection ->
            finishWithArgs(true, storeSelection.resultArgs())
        }
    }

    override fun onSupportNavigateUp(): Boolean = safeNavigateUp()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {

        // This flag picks the start destination: the stores list directly, or the categories
        // screen first.
        val isStoreSearchOnly = intent.getBooleanExtra("key_is_store_search_only", false)

        val (startDestination, bundle) = if (isStoreSearchOnly) {
            val center = centerPresenceManager.currentCenter()
            // Arguments are positional, so they must follow the StoresFragmentArgs constructor
            // order. With no current center, the slug is "".
            val displayMode = StoresFragmentArgs(
                    center?.slug.orEmpty(),
                    "",
                    ParameterValue.MAP_SEARCH.toString(),
                    intent.getStringExtra("key_title").orEmpty(),
                    null,
                    intent.getBooleanExtra("key_show_no_stores_on_empty_query", false),
                    intent.getStringExtra("key_initial_query")
            )
            R.id.storesFragment to displayMode.toBundle()
        } else {
            val displayMode = CategoriesFragmentArgs(
                    context = ParameterValue.MAP_SEARCH.toString(),
                    title = intent.getStringExtra("key_title").orEmpty()
            )
            R.id.categoriesFragment to displayMode.toBundle()
        }

        // The start destination is changed on the inflated graph before setGraph, because setGraph
        // opens the start destination right away.
        val navGraph = navController.navInflater
                .inflate(R.navigation.stores_nav_graph)
                .apply {
                    setStartDestination(startDestination)
                }

        // Unlike StoreActivity, this also runs when savedInstanceState is non-null, so the graph
        // is set again on recreation.
        navController.setGraph(navGraph, bundle)

        NavigationSetup.setupActionBar(this, navController, AppBarConfig.Builder().build())
    }
}

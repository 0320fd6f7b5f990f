/*
 * Hosts store search and picks its starting screen from intent extras. setupNavigation inflates
 * the stores graph, sets either the stores list or the categories screen as the start destination,
 * and installs the graph with that screen's arguments. onCreate watches place selections and
 * closes the activity with the chosen store's slug.
 */
package com.brarelix.jalrovia.stores.ui

import android.os.Bundle
import androidx.navigation.NavController
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.stores.R
import app.ui.helpers.finishWithArgs
import app.stores.StoresInteractions
import app.lifecycle2.observeNonNull
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.centerselection.CenterPresenceManager

class StoreSearchActivity: StoreSearchActivityBase() {

    /**
     * Both properties are lateinit, so they must be assigned before they are first read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var storesInteractions: StoresInteractions
    lateinit var centerPresenceManager: CenterPresenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each store picked in the list finishes the activity at once, returning its slug.
        storesInteractions.placeSelections.observeNonNull(this) { storeSelection ->
            finishWithArgs(true, storeSelection.storeSlug)
        }
    }

    override fun onSupportNavigateUp(): Boolean = safeNavigateUp()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {

        // The flag defaults to false when the extra is missing, which leads to the categories
        // screen.
        val isStoreSearchOnly = intent.getBooleanExtra("key_is_store_search_only", false)

        val (startDestination, bundle) = if (isStoreSearchOnly) {
            val center = centerPresenceManager.selectedCenter
            // With no selected center, the center slug becomes an empty string, and a missing
            // title becomes empty too; the initial query stays null when absent.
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

        // The start destination is changed on the inflated graph before setGraph, since the XML
        // default would otherwise decide which screen opens first.
        val navGraph = navController.navInflater
                .inflate(R.navigation.stores_nav_graph)
                .apply {
                    setStartDestination(startDestination)
                }

        // The bundle from the chosen branch becomes the start destination's arguments, so it must
        // match that destination's argument class.
        navController.setGraph(navGraph, bundle)

        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration.Builder().build())
    }
}

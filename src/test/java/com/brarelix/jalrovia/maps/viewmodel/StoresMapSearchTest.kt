package com.brarelix.jalrovia.maps.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.app.ComponentApp
import com.brarelix.jalrovia.app.StandInServer
import com.brarelix.jalrovia.app.StandInServer.Companion.await
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerTest
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The centre map's store search: StoresMapViewModel from the app's component (Hilt's view-model
 * factory), its stores from the stand-in server at the app's endpoint (localhost:8089) for
 * Harbourside, whose map data (venue 101) draws Pages & Co and Bean There as the units st-hs-pages and
 * st-hs-bean. Categories are searched by name and a chosen category lists its stores.
 */
@RunWith(HostRunner::class)
@Config(application = ComponentApp::class)
class StoresMapSearchTest {

    @get:Rule
    val standIn = StandInServer()

    @Test
    fun searchFindsACentresStoreAndNothingForAnUnknownName() {
        val viewModel = ViewModelProvider(LocationPermissionEnablerTest.startFlow())[StoresMapViewModel::class.java]

        val found = mutableListOf<List<Store>?>()
        val details = mutableListOf<Store?>()
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getStoresFlow().collect { found += it } }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getStoreDetailsFlow().collect { details += it } }

        viewModel.init("harbourside")
        // A tapped unit names its store by the map's external id.
        viewModel.selectStore("st-hs-pages")
        await("the store's details") { details.lastOrNull() }
        assertEquals("Pages & Co", details.last()!!.title)
        assertEquals("Pages & Co", await("the store by its unit") { viewModel.findStoreByExternalId("st-hs-pages") }.title)

        viewModel.filterStores("th")
        await("the stores found") { found.lastOrNull()?.takeIf { it.isNotEmpty() } }
        // Names starting with the text come first.
        assertEquals(listOf("Threads", "Bean There"), found.last()!!.map { it.title })

        viewModel.filterStores("Nowhere Emporium")
        await("the second search") { found.takeIf { it.size == 2 } }
        assertEquals(emptyList<Store>(), found.last())
        assertEquals(null, viewModel.findStoreByExternalId("999"))
    }

    @Test
    fun categorySearchFindsCafesAndTheCategoryListsItsStores() {
        val viewModel = ViewModelProvider(LocationPermissionEnablerTest.startFlow())[StoresMapViewModel::class.java]
        val categories = mutableListOf<List<Category>?>()
        val inCategory = mutableListOf<List<Store>?>()
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getCategoriesFlow().collect { categories += it } }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getCategoryStoresFlow().collect { inCategory += it } }

        viewModel.init("harbourside")
        val cafes = await("the cafes category") {
            viewModel.filterCategories("caf")
            shadowOf(Looper.getMainLooper()).idle()
            categories.lastOrNull()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Cafes"), cafes.map { it.title })

        viewModel.selectCategory(cafes.single())
        await("the category's stores") { inCategory.lastOrNull()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Bean There"), inCategory.last()!!.map { it.title })
    }
}

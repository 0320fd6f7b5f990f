package com.brarelix.jalrovia.maps.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.app.ComponentApp
import com.brarelix.jalrovia.app.StandInServer
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

    private val standIn = StandInServer()

    @Before
    fun startStandIn() {
        standIn.start()
    }

    @After
    fun stopStandIn() {
        standIn.stop()
    }

    private fun <T : Any> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test
    fun searchFindsACentresStoreAndNothingForAnUnknownName() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            LocationPermissionEnablerActivity::class.java,
            LocationPermissionEnablerActivity.createIntent(app, isPrecise = false)
        )
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val viewModel = ViewModelProvider(activity)[StoresMapViewModel::class.java]

        val found = mutableListOf<List<Store>?>()
        val details = mutableListOf<Store?>()
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getStoresFlow().collect { found += it } }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getStoreDetailsFlow().collect { details += it } }

        viewModel.init("harbourside")
        // A tapped unit names its store by the map's external id.
        viewModel.selectStore("st-hs-pages")
        waitFor { details.lastOrNull() }
        assertEquals("Pages & Co", details.last()!!.title)
        assertEquals("Pages & Co", waitFor { viewModel.findStoreByExternalId("st-hs-pages") }.title)

        viewModel.filterStores("th")
        waitFor { found.lastOrNull()?.takeIf { it.isNotEmpty() } }
        // Names starting with the text come first.
        assertEquals(listOf("Threads", "Bean There"), found.last()!!.map { it.title })

        viewModel.filterStores("Nowhere Emporium")
        waitFor { found.takeIf { it.size == 2 } }
        assertEquals(emptyList<Store>(), found.last())
        assertEquals(null, viewModel.findStoreByExternalId("999"))
    }

    @Test
    fun categorySearchFindsCafesAndTheCategoryListsItsStores() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            LocationPermissionEnablerActivity::class.java,
            LocationPermissionEnablerActivity.createIntent(app, isPrecise = false)
        )
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val viewModel = ViewModelProvider(controller.setup().get())[StoresMapViewModel::class.java]
        val categories = mutableListOf<List<Category>?>()
        val inCategory = mutableListOf<List<Store>?>()
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getCategoriesFlow().collect { categories += it } }
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.getCategoryStoresFlow().collect { inCategory += it } }

        viewModel.init("harbourside")
        val cafes = waitFor {
            viewModel.filterCategories("caf")
            shadowOf(Looper.getMainLooper()).idle()
            categories.lastOrNull()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Cafes"), cafes.map { it.title })

        viewModel.selectCategory(cafes.single())
        waitFor { inCategory.lastOrNull()?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Bean There"), inCategory.last()!!.map { it.title })
    }
}

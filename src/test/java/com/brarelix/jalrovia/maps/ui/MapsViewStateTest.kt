/*
 * Feeds MapEvent values to MapsViewState and checks the MapUiState after each one, without any map
 * or view. One test walks a store search through its summary, route request, starting-point
 * choice, ready route and instructions, then back out again. The other shows that Back and Close
 * return to the state a panel was opened from, and that events which do not fit the current state
 * leave it unchanged.
 */
package com.brarelix.jalrovia.maps.ui

import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import mapdata.FloorInfo
import mapdata.MapDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import places.Place

/** The map screen's state machine, driven by the events its panels send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapsViewStateTest {

    private val bean = Store.getEmpty().copy(id = "500", title = "Bean There", mapIdentifier = "st-hs-bean")
    private val pages = Store.getEmpty().copy(id = "501", title = "Pages & Co", mapIdentifier = "st-hs-pages")

    @Test
    fun searchedStoreLeadsToItsRouteAndInstructionsAndBack() {
        val state = MapsViewState()
        state.handleEvent(MapEvent.Ready)
        // Ready gives Browsing(true), and isActive reports false while browsing.
        assertEquals(MapUiState.Browsing(true), state.getState())
        assertFalse(state.isActive())

        state.handleEvent(MapEvent.SearchDestination("bea"))
        assertEquals(MapUiState.ChooseDestination("bea"), state.getState())
        val target = MapDestination.StoreDestination(bean)
        state.handleEvent(MapEvent.SelectDestinationStore(target))
        assertEquals(MapUiState.StoreSummary(target), state.getState())

        state.handleEvent(MapEvent.Directions)
        assertEquals(MapUiState.WayFindingRequest(target), state.getState())
        // isRouting turns true once directions are requested.
        assertTrue(state.isRouting())
        state.handleEvent(MapEvent.SearchOrigin)
        assertEquals(MapUiState.ChooseStartingPoint, state.getState())
        val origin = Place.Location(pages, FloorInfo(0, "Ground", "G", 10))
        state.handleEvent(MapEvent.SelectLocation(origin))
        // A chosen starting point gives WayFindingCreate with lifts-only false, and
        // ToggleLiftsOnly flips it to true.
        assertEquals(MapUiState.WayFindingCreate(false, target, origin), state.getState())
        state.handleEvent(MapEvent.ToggleLiftsOnly)
        assertEquals(MapUiState.WayFindingCreate(true, target, origin), state.getState())

        val end = Place.Location(bean, FloorInfo(1, "Level 1", "L1", 11))
        // The state takes the resolved end location carried by the event, on Level 1, in place of
        // the StoreDestination that was requested.
        state.handleEvent(MapEvent.WayFindingReady(true, end, origin))
        assertEquals(MapUiState.WayFindingReady(true, end, origin), state.getState())
        state.handleEvent(MapEvent.StartInstructions)
        assertEquals(MapUiState.WayFindingInstructions(end, origin), state.getState())
        // isNotEditing is false while the instructions are shown.
        assertFalse(state.isNotEditing())

        // Back steps out of the instructions to the route, then to the store's summary.
        state.handleEvent(MapEvent.Back)
        assertEquals(MapUiState.WayFindingReady(true, end, origin), state.getState())
        // The second Back skips the route request and the starting-point choice and lands on the
        // store's summary.
        state.handleEvent(MapEvent.Back)
        assertEquals(MapUiState.StoreSummary(target), state.getState())
        state.handleEvent(MapEvent.Close)
        // Close gives Browsing() with its default argument, which differs from the Browsing(true)
        // that Ready gave.
        assertEquals(MapUiState.Browsing(), state.getState())
    }

    @Test
    fun categoryBackReopensTheSearchAndOutOfPlaceEventsAreIgnored() {
        val state = MapsViewState()
        state.handleEvent(MapEvent.Ready)
        state.handleEvent(MapEvent.SearchDestination(""))
        val cafes = Category("c1", "Cafes", null, null)
        // The category search carries the query "caf", and Back from the category restores
        // ChooseDestination with that query rather than the earlier empty one.
        state.handleEvent(MapEvent.SearchCategory(cafes, "caf"))
        assertEquals(MapUiState.ChooseStore(cafes), state.getState())
        // isPreviewing is true while a category's stores are being chosen.
        assertTrue(state.isPreviewing())
        state.handleEvent(MapEvent.Back)
        assertEquals(MapUiState.ChooseDestination("caf"), state.getState())

        // A starting point only counts while one is being chosen.
        state.handleEvent(MapEvent.SelectLocation(Place.Location(pages, FloorInfo(0, "Ground", "G", 10))))
        assertEquals(MapUiState.ChooseDestination("caf"), state.getState())

        // Choosing the starting point and closing it returns to the route request of the amenity.
        state.handleEvent(MapEvent.Close)
        // The amenity destination is given an id, a title, a subtitle and an icon.
        val toilets = MapDestination.AmenityDestination(600, "Toilets", "Level L1", "<svg/>")
        state.handleEvent(MapEvent.SelectDestinationAmenity(toilets))
        assertEquals(MapUiState.AmenitySummary(toilets), state.getState())
        state.handleEvent(MapEvent.Directions)
        state.handleEvent(MapEvent.SearchOrigin)
        // Close while choosing the starting point returns to the route request rather than to
        // browsing.
        state.handleEvent(MapEvent.Close)
        assertEquals(MapUiState.WayFindingRequest(toilets), state.getState())
    }
}

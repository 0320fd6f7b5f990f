package com.zentario.jmapandroidsdk.jmap

import android.os.Looper
import app.route.RouteBuilder
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opens the Harbourside centre's map (venue 101) from the bundled map data, as the map screen
 * does, and routes on it through the controller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JMapInitTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open(venueId: Int): Pair<JMap, MutableList<String>> {
        val stage = Stage(context)
        val options = JMapOptions(JAuth("client", "secret"), 65, venueId, "maps.example").apply {
            this.stage = stage
            shouldShowAllAmenities(true)
        }
        val events = mutableListOf<String>()
        val map = JMap(context, options)
        map.init(object : JMap.OnMapInitCallback {
            override fun onReady() { events += "ready" }
            override fun onError(message: String) { events += "error: $message" }
        })
        stage.layout(0, 0, 1080, 1920)
        await { events.isNotEmpty() }
        return map to events
    }

    /** The SDK parses maps on a worker thread and answers on it; waits, running the main looper. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun centreMapOpensOnItsGroundFloorAndRoutesToAStore() {
        val (map, events) = open(101)
        assertEquals(listOf("ready"), events)

        val controller = map.controller
        assertEquals(0, controller.currentFloor.level)
        val venue = controller.activeVenue
        val bean = venue.destinations.getByExternalId("st-hs-bean").single()
        val entrance = venue.maps.getById(10).waypoints.getById(1)
        val target = venue.maps.getById(11).waypoints.getByDestination(bean).single()

        val route = controller.wayfindBetweenWaypoints(entrance, target, 100)
        assertEquals(listOf(10, 11), route.map { it.mapId })
        val liftsOnly = controller.wayfindBetweenWaypoints(entrance, target, 0)
        assertEquals("Elevator", liftsOnly[0].pathType.typeName)
    }

    @Test
    fun liftsOnlyRouteComesWithStepByStepTexts() {
        val (map, _) = open(101)
        val controller = map.controller
        val venue = controller.activeVenue
        val route = controller.wayfindBetweenWaypoints(
            venue.maps.getById(10).waypoints.getById(1), venue.maps.getById(11).waypoints.getById(7), 0)

        val steps = RouteBuilder(controller).buildDirections(route)
        assertEquals(
            listOf("Take the Elevator up to Level 1", "Turn Left", "Arrive at your destination"),
            steps.map { it.text })
        assertEquals("Level 1", steps[0].nextFloor.name)
    }

    @Test
    fun unitShapesCarryTheirDestinationIds() {
        val (map, _) = open(101)
        val controller = map.controller
        val level1 = controller.activeVenue.maps.getById(11)
        var units: Array<JShapeDrawable>? = null
        controller.showMap(level1, object : com.zentario.jmapandroidsdk.jcontroller.JController.OnMapShownCallback {
            override fun onMapShown() { units = controller.mapView.currentMapDrawable.getMapLayer("Units").shapeDrawables }
            override fun onBeforeMapShown(mapDrawable: com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable) {}
            override fun onError(message: String) {}
        })
        await { units != null }
        assertEquals(listOf(500), units!!.single().getMetaData("data-unit")!!.toList())
    }

    @Test
    fun aCentreWithoutMapDataReportsAnError() {
        val (map, events) = open(999)
        assertTrue(events.single().startsWith("error: 404"))
        assertNull(map.controller)
    }
}

/*
 * Opens a JMap for a venue id through its init callback and waits for ready or error while running
 * the main looper. The tests then exercise the controller: routes with and without non-lift paths,
 * direction texts, map parsing, moving objects, style configs, and reloading a venue in the core.
 * Several tests reach private fields by reflection (attributes, mapDrawables, mapLabels) to plant
 * data or to observe the stored route. Every wait goes through await, which gives up after 5 s
 * without failing, so a timeout shows up as a failed assertion on whatever was collected.
 */
package com.zentario.jmapandroidsdk.jmap

import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import app.route.RouteBuilder
import com.google.gson.Gson
import com.zentario.jmapandroidsdk.collections.MapLabelCollection
import com.zentario.jmapandroidsdk.collections.MapProfileCollection
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jcore.JCore
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation
import com.zentario.jmapandroidsdk.styles.JStyleConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Opens the Harbourside centre's map (venue 101) from the bundled map data, as the map screen
 * does, and routes on it through the controller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JMapInitTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds options with fixed client credentials, customer id 65 and the given venue, attaches a
     * fresh Stage and shows all amenities, then records each init callback as a string.
     */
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
        // The stage is laid out at 1080 by 1920 after init is called; the wait ends once the first
        // callback is recorded.
        stage.layout(0, 0, 1080, 1920)
        await { events.isNotEmpty() }
        return map to events
    }

    /** The SDK parses maps on a worker thread and answers on it; waits, running the main looper. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        // Returns quietly on timeout; callers check their own condition afterwards.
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
        // A freshly opened map starts on the floor whose level is 0.
        assertEquals(0, controller.currentFloor.level)
        val venue = controller.activeVenue
        val bean = venue.destinations.getByExternalId("st-hs-bean").single()
        val entrance = venue.maps.getById(10).waypoints.getById(1)
        val target = venue.maps.getById(11).waypoints.getByDestination(bean).single()

        // With 100 the route runs through maps 10 then 11; with 0 its first segment must be an
        // Elevator path.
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

        // RouteBuilder turns the per-floor segments into instruction texts, and the first step
        // also names the floor it leads to.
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
        // onMapShown reads the Units layer of the current drawable once Level 1 is shown; errors
        // are ignored, so a failure leaves units null and fails the later assertion.
        controller.showMap(level1, object : com.zentario.jmapandroidsdk.jcontroller.JController.OnMapShownCallback {
            override fun onMapShown() { units = controller.mapView.currentMapDrawable.getMapLayer("Units").shapeDrawables }
            override fun onBeforeMapShown(mapDrawable: com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable) {}
            override fun onError(message: String) {}
        })
        await { units != null }
        // The single unit shape on Level 1 must carry destination id 500 in its data-unit
        // metadata.
        assertEquals(listOf(500), units!!.single().getMetaData("data-unit")!!.toList())
    }

    @Test
    fun parsingAllMapsFinishesWhenOneMapFailsToDraw() {
        val (map, _) = open(101)
        val controller = map.controller
        // A label image of zero size on Level 1: no bitmap can be made for it, so that map fails to draw.
        val labels = Gson().fromJson(
            "{\"items\":[{\"id\":1,\"name\":\"Logo\",\"svg\":\"<svg xmlns='http://www.w3.org/2000/svg' width='0' height='0'/>\"," +
                "\"mapLabelInstances\":{\"items\":[{\"mapId\":11,\"position\":[10,10]}]}}]}",
            MapLabelCollection::class.java)
        // The venue's private mapLabels field is overwritten by reflection so that parseAllMaps
        // sees the zero-size label.
        ActiveVenue::class.java.getDeclaredField("mapLabels").apply { isAccessible = true }.set(controller.activeVenue, labels)

        var parsed: List<Int>? = null
        // Errors are ignored; the test needs onAllMapsParsed to arrive and lists the ids of the
        // drawables it gets.
        controller.parseAllMaps(object : JController.OnAllMapsParsedCallback {
            override fun onAllMapsParsed(mapDrawables: Array<MapDrawable>) { parsed = mapDrawables.map { it.id } }
            override fun onError(error: String) {}
        })
        await { parsed != null }
        // Only map 10 is returned: map 11 fails to draw and is left out, yet parsing still
        // completes.
        assertEquals(listOf(10), parsed)
    }

    @Test
    fun mapProfilesAreRequestedFromTheProfilesEndpoint() {
        // The core is built directly, not through open, with the same customer id 65 that appears
        // in the requested URL.
        val core = JCore(JAuth("client", "secret"), context, 65, "maps.example")
        var error: String? = null
        core.getMapProfiles(object : JCore.OnMapProfilesReadyCallback {
            override fun onError(errorMessage: String) { error = errorMessage }
            override fun onSuccess(mapProfileCollection: MapProfileCollection) {}
        })
        await { error != null }
        // The bundled map data holds no profiles, so the stand-in server answers 404 for the URL asked.
        assertEquals("404 Not Found: https://maps.example/v1/customers/65/map-profiles", error)
    }

    /** The route the controller keeps to reroute from. */
    private fun storedPath(controller: JController) =
        (JController::class.java.getDeclaredField("attributes").apply { isAccessible = true }
            .get(controller) as Map<*, *>)["PathPerFloors"] as Array<*>?

    /** Draws a route on the ground floor (waypoint 1 to 2) and puts [mo] at its start. */
    private fun routeWith(mo: MovingObject): JController {
        // Map 10 is the ground floor, and the route from waypoint 1 to 2 is drawn before the
        // object is added.
        val controller = open(101).first.controller
        val ground = controller.activeVenue.maps.getById(10)
        controller.drawWayfindingPath(controller.wayfindBetweenWaypoints(ground.waypoints.getById(1), ground.waypoints.getById(2), 100))
        controller.addMovingObject(mo, ground, PointF(0f, 0f), "Moving-Objects")
        // Adding is asynchronous; the wait ends once the object appears in the Moving-Objects
        // layer of map 10's drawable.
        await { controller.mapDrawables.single { it.id == 10 }.getMapLayer("Moving-Objects").movingObjects.contains(mo) }
        return controller
    }

    @Test
    fun userWalkingToAFloorTheRouteMissesIsMovedThere() {
        // The shared user location gets snap-to-grid and automatic rerouting switched on before it
        // is placed on the route.
        val user = UserLocation.getInstance().apply { setSnapToGrid(true); setAutoRerouteWayfindingPath(true) }
        val controller = routeWith(user)
        // Position (30, 0) is given on map 11, a floor the ground-only route does not cover.
        controller.updateUserLocationPosition(PointF(30f, 0f), 0, 0, controller.activeVenue.maps.getById(11))
        assertEquals(11, user.mapId)
    }

    @Test
    fun anotherObjectChangingFloorLeavesTheUsersRoute() {
        val marker = MovingObject()
        val controller = routeWith(marker)
        val route = storedPath(controller)
        // A plain MovingObject moved to map 11 must leave the very same stored route array in
        // place, which assertSame checks by identity.
        controller.updateMovingObject(marker, controller.activeVenue.maps.getById(11), PointF(30f, 0f), true)
        assertSame(route, storedPath(controller))
    }

    @Test
    fun twoParsesOfOneMapAtOnceDrawItOnce() {
        val controller = open(101).first.controller
        // Both parses check the list before either draws, as when they run at the same moment.
        val bothChecked = CountDownLatch(2)
        // A copy of the controller's list whose iterator waits until two iterations have begun, or
        // 2 s pass, so both parses get past their check before either adds a drawable.
        val drawables = object : CopyOnWriteArrayList<MapDrawable>(controller.mapDrawables) {
            override fun iterator(): MutableIterator<MapDrawable> {
                bothChecked.countDown()
                bothChecked.await(2, TimeUnit.SECONDS)
                return super.iterator()
            }
        }
        // The private mapDrawables field is replaced so that the controller uses the blocking
        // list.
        JController::class.java.getDeclaredField("mapDrawables").apply { isAccessible = true }.set(controller, drawables)
        val parsed = CountDownLatch(2)
        // Two parses of map 11 start back to back, and both callbacks must arrive within 5 s.
        repeat(2) {
            controller.parseMap(controller.activeVenue.maps.getById(11), object : JController.OnMapParsedCallback {
                override fun onMapParsed(mapDrawable: MapDrawable) { parsed.countDown() }
                override fun onError(errorMessage: String) {}
            })
        }
        assertTrue(parsed.await(5, TimeUnit.SECONDS))
        // Despite the two parses, only one drawable for map 11 may end up in the list.
        assertEquals(1, drawables.count { it.id == 11 })
    }

    @Test
    fun aCentreWithoutMapDataReportsAnError() {
        // Venue 999 has no bundled map data, so init must report a 404 error and leave no
        // controller.
        val (map, events) = open(999)
        assertTrue(events.single().startsWith("error: 404"))
        assertNull(map.controller)
    }

    /**
     * Builds a style config with a single Units layer entry whose properties are the given JSON
     * fragment.
     */
    private fun unitsStyle(style: String) =
        Gson().fromJson("{\"mapStyle\":[{\"layerName\":\"Units\",$style}]}", JStyleConfig::class.java)

    @Test
    fun aSecondStyleConfigChangesTheUnitsFill() {
        val controller = open(101).first.controller
        // Two configs are loaded in a row, and the later fill #222222 must replace the earlier
        // #111111.
        controller.loadJsonStyleConfiguration(unitsStyle("\"fill\":\"#111111\""))
        controller.loadJsonStyleConfiguration(unitsStyle("\"fill\":\"#222222\""))
        val unit = controller.mapView.currentMapDrawable.getMapLayer("Units").shapeDrawables.single()
        assertEquals(Color.parseColor("#222222"), unit.style.color)
    }

    @Test
    fun aStrokeOfNoneHidesTheUnitsOutline() {
        val controller = open(101).first.controller
        // A stroke of none must yield a stroke colour whose alpha is 0.
        controller.loadJsonStyleConfiguration(unitsStyle("\"stroke\":\"none\""))
        val unit = controller.mapView.currentMapDrawable.getMapLayer("Units").shapeDrawables.single()
        assertEquals(0, Color.alpha(unit.style.strokeColor))
    }

    @Test
    fun aCoreLoadsAVenueAgainAfterItsActiveVenueIsDestroyed() {
        val core = open(101).first.core
        // After destroyActiveVenue, the same core must still populate venue 101 through its
        // callback.
        core.destroyActiveVenue()
        var venue: ActiveVenue? = null
        core.populateVenueByVenueId(101, object : JCore.OnVenueReadyCallback {
            override fun onError(errorMessage: String) {}
            override fun onSuccess(activeVenue: ActiveVenue) { venue = activeVenue }
        })
        await { venue != null }
        assertEquals(101, venue!!.id)
    }
}

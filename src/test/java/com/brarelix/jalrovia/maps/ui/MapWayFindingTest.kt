/*
 * Opens the bundled venue map through the JMap SDK into a Robolectric Stage, waiting until
 * MapInitCallback hands over an initialised MapController. Routing, amenity search, level
 * switching and zoom are then driven through that controller. The tests check both the
 * controller's results and what the Stage's map view draws. openCentreMap has to run first in
 * every test because it sets the shared stage field that the drawing assertions read.
 */
package com.brarelix.jalrovia.maps.ui

import android.os.Looper
import com.brarelix.jalrovia.stores.model.Store
import com.zentario.jmapandroidsdk.jmap.JMap
import com.zentario.jmapandroidsdk.jmap.JMapOptions
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapdata.FloorInfo
import mapdata.MapDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import places.Place

/**
 * The centre map of the Demo Centre (venue 101, the bundled map data) opened as the map screen
 * does, with routes and amenity search through the app's MapController.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapWayFindingTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each store's mapIdentifier is the landmark id that the map data uses for its unit, which is
     * how routes and level lookups find it.
     */
    private val pages = Store.getEmpty().copy(id = "501", title = "Pages & Co", mapIdentifier = "st-hs-pages")
    private val bean = Store.getEmpty().copy(id = "500", title = "Bean There", mapIdentifier = "st-hs-bean")

    /**
     * openCentreMap assigns the stage, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stage: Stage

    private fun openCentreMap(): MapController {
        stage = Stage(context)
        val options = JMapOptions(JAuth("client", "secret"), 65, 101, "maps.example").apply {
            // Giving the stage to the options makes the map draw into the view that the tests
            // inspect.
            this.stage = this@MapWayFindingTest.stage
            shouldShowAllAmenities(true)
        }
        val map = JMap(context, options)
        var controller: MapController? = null
        // The controller is built only in the success callback. On failure the controller stays
        // null, so the call falls through after the 5 s wait and the `!!` throws.
        map.init(MapInitCallback(stage, { controller = MapController().init(it) }, map, { }))
        // Lays the stage out at 1080 by 1920 pixels so the map view has bounds to draw in.
        stage.layout(0, 0, 1080, 1920)
        await { controller != null }
        return controller!!
    }

    /**
     * Polls done for up to 5 s, idling the main looper every 20 ms. It returns nothing, so callers
     * check their condition again with an assertion.
     */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun routeFromAStoreToAStoreOnAnotherLevelWithItsInstructions() {
        val controller = openCentreMap()
        // Levels are sorted by level number before being compared by short name.
        assertEquals(listOf("G", "L1"), controller.listLevels().sortedBy { it.level }.map { it.shortName })
        // levelsForLandmark returns a nullable list; `!!` and single() require the bookshop to sit
        // on exactly one level.
        val origin = Place.Location(pages, controller.levelsForLandmark("st-hs-pages")!!.single())

        controller.startWayFinding(true, origin, MapDestination.StoreDestination(bean), null)
        // wayFinding is read straight after the call, so startWayFinding sets it before returning.
        val liftsOnly = controller.wayFinding!!
        // The route resolves the store destination to the café on Level 1, floor id 11.
        assertEquals(Place.Location(bean, FloorInfo(1, "Level 1", "L1", 11)), liftsOnly.toLocation)
        val liftTexts = liftsOnly.instructionTexts
        assertTrue(liftTexts.toString(), "Take the Elevator up to Level 1" in liftTexts)
        assertEquals("Arrive at your destination", liftTexts.last())

        // Without lifts only, the cheaper escalator carries the route up.
        controller.startWayFinding(false, origin, MapDestination.StoreDestination(bean), null)
        val texts = controller.wayFinding!!.instructionTexts
        assertTrue(texts.toString(), "Take the Escalator up to Level 1" in texts)
        assertFalse(texts.toString(), texts.any { "Elevator" in it })
        assertEquals("Arrive at your destination", texts.last())
    }

    @Test
    fun amenitySearchFindsTheToiletsAndNothingForAnUnknownWord() {
        val controller = openCentreMap()
        val results = mutableListOf<List<MapDestination.AmenityDestination>>()
        val scope = MainScope()
        // Collects every result list on the main scope, and the looper is idled so the collector
        // subscribes before the first search.
        scope.launch { controller.amenityResultsFlow.collect { results += it } }
        shadowOf(Looper.getMainLooper()).idle()

        controller.fetchAmenities("restroom")
        // Each search's result is awaited before the next search starts, so results[0] belongs to
        // "restroom" and results[1] to "escalators".
        await { results.size == 1 }
        controller.fetchAmenities("escalators")
        await { results.size == 2 }
        scope.cancel()
        assertEquals(listOf(listOf("Toilets"), emptyList<String>()), results.map { list -> list.map { it.title } })
        assertEquals("Level L1", results[0].single().subtitle)

        // The toilets are reached from the bookshop on the ground floor.
        val origin = Place.Location(pages, controller.levelsForLandmark("st-hs-pages")!!.single())
        controller.startWayFinding(false, origin, results[0].single(), null)
        // The amenity destination resolves to a coordinate location carrying its id 600, the
        // title, the point (10.0, 20.0) and Level 1.
        assertEquals(Place.CoordinateLocation(600, "Toilets", 10.0, 20.0, FloorInfo(1, "Level 1", "L1", 11)),
            controller.wayFinding!!.toLocation)
    }

    @Test
    fun levelSwitchShowsTheOtherFloorAndZoomStepsHalveAndDoubleTheScale() {
        val controller = openCentreMap()
        assertEquals("G", controller.levelNameState.value)

        controller.showLevelByShortName("L1")
        // The level switch takes effect on the map view asynchronously, so the test polls until
        // the drawable with id 11 is current.
        await { stage.mapView.currentMapDrawable?.id == 11 }
        assertEquals(11, stage.mapView.currentMapDrawable.id)
        assertEquals("Level 1", controller.currentLevel()?.name)

        val scale = stage.mapView.currentScale
        controller.zoomOut()
        // zoomOut halves the scale, for example 2.0 becomes 1.0, and is checked through
        // scaleState. zoomIn doubles it back and is checked on the map view itself.
        assertEquals(scale / 2, controller.scaleState.value, 0.001f)
        controller.zoomIn()
        assertEquals(scale, stage.mapView.currentScale, 0.001f)
    }

    @Test
    fun aRouteIsDrawnOnTheMapAndCancellingItClearsIt() {
        val controller = openCentreMap()
        val origin = Place.Location(pages, controller.levelsForLandmark("st-hs-pages")!!.single())
        // Counts the route drawables in the "Wayfind-Layer" of the level currently shown.
        fun drawn() = stage.mapView.currentMapDrawable.getMapLayer("Wayfind-Layer").wayfindDrawables.size

        controller.startWayFinding(false, origin, MapDestination.StoreDestination(bean), null)
        // As the route panel (WayFindingReadyView) shows it.
        kotlinx.coroutines.runBlocking { controller.wayFinding!!.showPath(controller.scaleFactor, controller.zoomRatio) }
        // The drawing may land after showPath returns, so the test polls before asserting.
        await { drawn() > 0 }
        assertTrue(drawn() > 0)

        // Clearing takes effect at once: both the controller's wayFinding and the drawn layer are
        // checked without waiting.
        controller.clearWayFinding()
        assertEquals(null, controller.wayFinding)
        assertEquals(0, drawn())
    }
}

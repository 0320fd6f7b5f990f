package com.zentario.jmapandroidsdk

import com.zentario.jmapandroidsdk.collections.MapCollection
import com.zentario.jmapandroidsdk.components.ActiveVenue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Parses the demo centre's venue data (two floors joined by an escalator and a lift) and
 * wayfinds over it with the SDK's A* grid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VenueWayfindingTest {

    private lateinit var venue: ActiveVenue

    @Before
    fun loadVenue() {
        val json = javaClass.getResource("/venue/demo_venue.json")!!.readText()
        venue = ActiveVenue.fromJson(json)
        // As the SDK core does once a building is populated: the floors' maps become the venue's maps.
        val building = venue.buildings.default
        venue.loadMapCollection(MapCollection(building.floors.all.map { it.map }.toTypedArray()))
    }

    @Test
    fun venueDataParsesIntoFloorsMapsAndDestinations() {
        val building = venue.buildings.default
        building.floors.sanitizeLevelSequence()
        assertEquals(listOf("G", "L1"), building.floors.all.map { it.shortName })
        assertEquals("Ground", building.defaultFloor.name)
        val cafe = venue.destinations.getByExternalId("st-hs-bean").single()
        val cafeWaypoints = venue.maps.getById(11).waypoints.getByDestination(cafe)
        assertEquals(listOf(7), cafeWaypoints.map { it.id })
        assertEquals(8, venue.maps.allWaypoints.size)
    }

    @Test
    fun routeTakesTheEscalatorUnlessLiftsOnly() {
        val entrance = venue.maps.getById(10).waypoints.getByExternalId("entrance-north").single()
        val cafe = venue.maps.getById(11).waypoints.getById(7)

        val route = venue.wayfind(entrance, cafe, 100)
        assertEquals(2, route.size)
        assertEquals(listOf(1, 2, 3), route[0].points.map { it.id })
        assertEquals("Escalator", route[0].pathType.typeName)
        assertEquals(0, route[0].seq)
        assertEquals(listOf(5, 7), route[1].points.map { it.id })
        assertEquals(1, route[1].seq)
        assertEquals(41f, route[1].cost, 0.01f)
        // 30 px walked plus the escalator hop, which counts as 1, at 100 mm per pixel.
        assertEquals(3100f, route[1].mmDistance, 0.01f)

        val liftsOnly = venue.wayfind(entrance, cafe, 0)
        assertEquals(listOf(1, 4), liftsOnly[0].points.map { it.id })
        assertEquals("Elevator", liftsOnly[0].pathType.typeName)
        assertEquals(listOf(6, 8, 7), liftsOnly[1].points.map { it.id })
    }

    @Test
    fun routeEndingAtTheEscalatorLandingNumbersItsLastSegmentByThatFloor() {
        val entrance = venue.maps.getById(10).waypoints.getById(1)
        val landing = venue.maps.getById(11).waypoints.getById(5)

        val route = venue.wayfind(entrance, landing, 100)
        assertEquals(listOf(5), route[1].points.map { it.id })
        assertEquals(1, route[1].seq)
    }

    @Test
    fun preferredFloorWeighsItsWalkingLess() {
        val json = javaClass.getResource("/venue/demo_venue.json")!!.readText()
            .replaceFirst("\"level\": 1,", "\"level\": 1, \"preference\": 1,")
        val preferred = ActiveVenue.fromJson(json)
        val building = preferred.buildings.default
        preferred.loadMapCollection(MapCollection(building.floors.all.map { it.map }.toTypedArray()))

        val route = preferred.wayfind(
            preferred.maps.getById(10).waypoints.getById(1), preferred.maps.getById(11).waypoints.getById(7), 100)
        // 20 walked on the ground, 11 for the escalator, and the 10 walked on Level 1 at half weight.
        assertEquals(36f, route[1].cost, 0.01f)
    }

    @Test
    fun missingEndpointGivesAnEmptyRoute() {
        val entrance = venue.maps.getById(10).waypoints.getById(1)
        // A store with no waypoint on the map leaves nothing to route to.
        assertEquals(0, venue.wayfind(entrance, venue.maps.getById(11).waypoints.getById(99)).size)
    }
}

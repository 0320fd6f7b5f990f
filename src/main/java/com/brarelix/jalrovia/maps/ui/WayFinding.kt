/*
 * Plans an indoor route from a store location to a store or amenity destination, then walks a map
 * marker along it one turn instruction at a time. WayFinding.create runs setupWayfinding, which
 * resolves both waypoints, computes the per-floor path and builds the instructions. It returns
 * null if any step fails, so callers only get an instance whose lateinit fields are set. After
 * that, showPath, startInstructions and processInstruction move the shared pathMarker, switching
 * floors with a 500 ms pause where needed. drawRoute splits the route at currentStartpoint,
 * drawing the part before it in the primary colour and the rest in the secondary colour.
 */
package com.brarelix.jalrovia.maps.ui

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.ui.graphics.toArgb
import com.zentario.jmapandroidsdk.astar.ASNode
import com.zentario.jmapandroidsdk.astar.PathPerFloor
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject
import com.zentario.jmapandroidsdk.styles.JStyle
import kotlinx.coroutines.delay
import navigation.TurnInstruction
import mapdata.FloorInfo
import mapdata.MapDestination
import mapdata.MapDestination.AmenityDestination
import mapdata.MapDestination.StoreDestination
import places.Place
import places.Place.CoordinateLocation
import app.route.RouteBuilder
import app.theme.ThemeColors
import timber.log.Timber
import app.tracking.AnalyticsClient

/**
 * Creating an instance with the constructor alone leaves every lateinit field unset, so any method
 * called before setupWayfinding throws. create is the entry point that fills these fields.
 */
class WayFinding(
    private val controller: JController,
    private val accessible: Boolean,
    private var onLevelSet: (String) -> Unit
) {
    private lateinit var waypointOrigin: Waypoint
    /**
     * Where the marker sits for the current instruction. startInstructions and processInstruction
     * set it from getInstructionWaypoint.
     */
    private lateinit var currentWaypoint: Waypoint
    /**
     * The point where drawRoute splits the route into its before and after halves. It starts equal
     * to the origin and is then set from getInstructionEndWaypoint.
     */
    private lateinit var currentStartpoint: Waypoint
    /**
     * The destination waypoint closest to the origin, chosen from all waypoints of the
     * destination.
     */
    lateinit var waypointDestination: Waypoint
    private lateinit var pathPerFloor: Array<PathPerFloor>
    private lateinit var instructions: List<TurnInstruction>
    private lateinit var currentInstruction: TurnInstruction
    var analyticsHelper: MapAnalyticsHelper? = null
        private set
    lateinit var toLocation: Place

    private var pathMarker: MovingObject? = null
    private var originPaths: Array<PathPerFloor>? = null
    private var destinationPaths: Array<PathPerFloor>? = null
    /**
     * Every wayfindBetweenWaypoints call passes this value unchanged, so the full path and both
     * drawn halves are computed with the same setting.
     */
    private val levelOffset = if (accessible) 0 else 100

    /**
     * Built once, on first access, from instructions, so it must not be read before
     * setupWayfinding succeeds. "Arrive …" texts are kept as they are. For other texts, the first
     * numeric "data-unit" value in a surrounding element's metadata is looked up as a destination
     * id. For example, "Turn left" with data-unit ["42"] and destination 42 named Cafe becomes
     * "Turn left at Cafe". Otherwise, incline steps are reworded toward the next floor.
     */
    val instructionTexts: List<String> by lazy {
        instructions.map { instruction ->
            val text = instruction.text
            if (text.startsWith("Arrive ")) return@map text

            // Takes the metadata of the first surrounding element whose metadata is non-empty.
            val data = instruction.surroundingElements?.entries?.mapNotNull { it?.drawable?.allMetaData }?.filter { it.isNotEmpty() }?.getOrNull(0)
            val entry = (data?.get("data-unit") as Array<*>?)?.getOrNull(0)
            val markerId = entry?.toString()?.toIntOrNull()

            // If the id is found but no destination has it, the text stays as it is.
            if (markerId != null) {
                val destination = controller.activeVenue.destinations.getById(markerId)
                return@map if (destination != null) "$text at ${destination.name}" else text
            }

            if (instruction.pathType?.name == PathTypes.Incline.value) "Continue to  ${instruction.nextFloor.name}" else text
        }.filterNotNull()
    }
    /**
     * Shared by both route styles, so the two halves always have the same width.
     */
    private var strokeWidth = 1f

    private var analyticsSession: AnalyticsClient? = null

    /**
     * Clears the path and redraws the route with correct colours for the current point in the route
     */
    private fun drawRoute() {
        // The old path is cleared first so the two halves drawn below are not stacked on earlier
        // drawings.
        controller.clearWayfindingPath()
        // Both halves are recomputed from the current split point on every call, rather than cut
        // from pathPerFloor.
        originPaths = controller.wayfindBetweenWaypoints(waypointOrigin, currentStartpoint, levelOffset)
        destinationPaths = controller.wayfindBetweenWaypoints(currentStartpoint, waypointDestination, levelOffset)
        originPaths?.let {
            controller.drawWayfindingPath(
                it,
                createPrimaryStyle()
            )
        }
        destinationPaths?.let {
            controller.drawWayfindingPath(
                it,
                createSecondaryStyle()
            )
        }
    }

    private fun resolveWaypoint(location: Place.Location): Waypoint? {
        // Returns null if the store has no matching map destination, if that destination has no
        // location on the origin floor's map, or if no waypoint matches.
        val destination = controller.activeVenue.destinations?.getByExternalId(location.store.mapIdentifier)?.firstOrNull() ?: return null

        // retrieve the destination location on the given floor
        val mapId = location.floor.mapId
        val waypointId: Int? = destination.locations?.find { it.mapId == mapId }?.waypointIds?.firstOrNull()
        return destination.waypoints?.find { it.id == waypointId }
    }

    /**
     * The marker waypoint prefers the decision point and falls back to the completion point.
     */
    private fun getInstructionWaypoint(instruction: TurnInstruction): Waypoint? {
        return if (instruction.decisionPoint == null) {
            instruction.completionPoint
        } else {
            instruction.decisionPoint
        }
    }

    /**
     * The split point prefers the origin point, then the decision point, then the completion
     * point.
     */
    private fun getInstructionEndWaypoint(instruction: TurnInstruction): Waypoint? {
        return when {
            instruction.originPoint != null -> {
                instruction.originPoint
            }
            instruction.decisionPoint != null -> {
                instruction.decisionPoint
            }
            else -> {
                instruction.completionPoint
            }
        }
    }

    /**
     * An amenity with a waypointId narrows to that one waypoint. If no waypoint has that id, all
     * of the amenity's waypoints are used. A store uses every waypoint of its first matching map
     * destination.
     */
    private fun getDestinationWaypoints(destination: MapDestination): Array<Waypoint>? {
        return when (destination) {
            is AmenityDestination -> {
                val destinationAmenity = controller.activeVenue.amenities.all.find {
                    it.id == destination.amenityId
                } ?: return null

                return when (destination.waypointId) {
                    null -> {
                        destinationAmenity.waypoints
                    }
                    else -> {
                        destinationAmenity.waypoints?.find { it.id == destination.waypointId }?.let { arrayOf(it) } ?: destinationAmenity.waypoints
                    }
                }
            }
            is StoreDestination -> {
                controller.activeVenue.destinations?.getByExternalId(destination.store.mapIdentifier)?.firstOrNull()?.waypoints
            }
        }
    }

    /**
     * Each vertical transport flag is true when at least one instruction's path type is of that
     * kind.
     */
    private fun initAnalytics(
        analyticsClient: AnalyticsClient,
        origin: Place,
        destination: Place,
        startpointId: String,
        endpointId: String
    ) {
        analyticsHelper = MapAnalyticsHelper(
            analyticsClient,
            MapAnalyticsHelper.VerticalTransportInfo(
                pathTypeElevator = instructions.any { it.pathType?.let { p -> PathTypes.isElevator(p) } ?: false },
                pathTypeEscalator = instructions.any { it.pathType?.let { p -> PathTypes.isEscalator(p) } ?: false },
                pathTypeTravelator = instructions.any { it.pathType?.let { p -> PathTypes.isTravelator(p) } ?: false },
                pathTypeStairs = instructions.any { it.pathType?.let { p -> PathTypes.isStairs(p) } ?: false },
            ),
            origin,
            destination,
            startpointId,
            endpointId,
            instructions
        )
    }

    /**
     * The palette is read on each call, so each redraw uses the current theme colour.
     */
    private fun createPrimaryStyle(): JStyle {
        val style = JStyle()
        style.color = ThemeColors.palette.primary.toArgb()
        style.strokeWidth = strokeWidth
        return style
    }

    private fun createSecondaryStyle(): JStyle {
        val style = JStyle()
        style.color = ThemeColors.palette.secondary.toArgb()
        style.strokeWidth = strokeWidth
        return style
    }

    private fun updateMarkerFromOrigin() {
        updateMovingObject(waypointOrigin.toPoint())
    }

    /**
     * Each step depends on the one before it and returns null on failure. analyticsSession is set
     * before any check, so it stays set even when setup fails.
     */
    private fun setupWayfinding(
        origin: Place.Location,
        destination: MapDestination,
        analyticsClient: AnalyticsClient?
    ): WayFinding? {
        analyticsSession = analyticsClient

        waypointOrigin = resolveWaypoint(origin) ?: return null
        currentWaypoint = waypointOrigin
        currentStartpoint = waypointOrigin // start and end are the same to start with

        // Among the destination's candidate waypoints, picks the one closest to the origin
        // waypoint.
        waypointDestination = controller.activeVenue?.getClosestWaypointInArrayToWaypoint(
            waypointOrigin,
            getDestinationWaypoints(destination)
            ) ?: return null
        // Built on the floor of the chosen waypoint, which can differ from the floor the caller
        // had in mind.
        toLocation = createLocationForFloor(destination, waypointDestination) ?: return null
        // The full route is kept for building the instructions and for fitting the view, but it is
        // never drawn directly.
        pathPerFloor = controller.wayfindBetweenWaypoints(waypointOrigin, waypointDestination, levelOffset) ?: return null
        instructions = RouteBuilder(controller).buildDirections(pathPerFloor).toList()
        // Rejecting an empty list makes instructions[0] safe to read here and in
        // startInstructions.
        if (instructions.isEmpty()) return null
        currentInstruction = instructions[0]

        // Analytics receives the resolved toLocation as the destination, not the MapDestination
        // that was passed in.
        analyticsClient?.let {
            initAnalytics(it,
                origin,
                toLocation,
                waypointOrigin.id.toString(),
                waypointDestination.id.toString()
            )
        }

        return this
    }

    /**
     * The first coordinate is used as x and the last as y.
     */
    private fun Waypoint.toPoint(): PointF {
        val coords = coordinates
        return PointF(coords.first().toFloat(), coords.last().toFloat())
    }

    /**
     * Does nothing if no floor of the current building uses mapId. onLevelSet runs before showMap.
     * The show callbacks are empty, so callers wait 500 ms themselves before placing the marker.
     */
    private fun switchToFloor(mapId: Int) {
        val mapFloor = controller.currentBuilding.floors.all.find { it.map.id == mapId } ?: return
        val mapDrawable = mapFloor.map ?: return

        onLevelSet(mapFloor.shortName)
        Timber.d("MAPS-> Level set: $mapFloor")
        controller.showMap(mapDrawable, object : JController.OnMapShownCallback {
            override fun onBeforeMapShown(drawable: MapDrawable?) {}

            override fun onMapShown() {}
            override fun onError(message: String?) {}
        })
    }

    private fun fitRouteInView(
        xValues: List<Float>,
        yValues: List<Float>,
        marginRatioX: Float,
        marginRatioY: Float
    ) {
        // The rectangle spans the minimum and maximum of the given points and is then enlarged by
        // the margin ratios.
        controller.fitBoundsInView(
            RectF(
                xValues.minOrZero(),
                yValues.minOrZero(),
                xValues.maxOrZero(),
                yValues.maxOrZero()
            ).expandRect(marginRatioX, marginRatioY),
            250,
            null
        )
    }

    private fun createLocationForFloor(
        destination: MapDestination,
        waypoint: Waypoint
    ): Place? {
        // Returns null if no floor in the venue uses the waypoint's map, and in that case setup
        // fails too.
        val floor = controller.activeVenue.buildings.allFloors
            .find { it.map.id == waypoint.mapId }
            ?.let { floor -> FloorInfo(
                level = floor.level,
                name = floor.name,
                shortName = floor.shortName,
                mapId = floor.map.id
            ) } ?: return null

        // An amenity becomes a coordinate place at the waypoint position. A store keeps its store
        // reference on the resolved floor.
        return when (destination) {
            is AmenityDestination -> CoordinateLocation(
                amenityId = destination.amenityId,
                name = destination.title,
                x = waypoint.coordinates.first(),
                y = waypoint.coordinates.last(),
                floor = floor
            )
            is StoreDestination -> Place.Location(
                store = destination.store,
                floor = floor
            )
        }
    }

    fun fitInstructionBounds(
        instructionNumber: Int,
        marginRatioX: Float,
        marginRatioY: Float,
    ) {
        // Indexes past the end are ignored, so callers may pass a step count that runs ahead.
        if (instructionNumber >= instructions.size) {
            return
        }

        val instruction = instructions[instructionNumber]
        val points: List<PointF> = listOfNotNull(instruction.originPoint, instruction.decisionPoint, instruction.completionPoint).map {
            it.toPoint()
        }
        fitRouteInView(points.map { it.x }, points.map { it.y }, marginRatioX, marginRatioY)
    }

    fun fitFloorPathBounds(marginRatioX: Float, marginRatioY: Float) {
        // Fits only the current floor's part of the route. If the route does not pass through this
        // floor, nothing happens.
        val path = pathPerFloor.find { it.mapId == controller.currentFloor.map.id } ?: return
        fitRouteInView(path.points.map { it.x.toFloat() }, path.points.map { it.y.toFloat() }, marginRatioX, marginRatioY)
    }

    fun clearPath() {
        controller.clearWayfindingPath()
        // The reference is dropped so that the next updateMovingObject adds a fresh marker.
        pathMarker?.let {
            controller.removeMovingObject(it)
            pathMarker = null
        }
    }

    fun getCurrentFloorPoints(): Array<ASNode>? {
        return pathPerFloor.firstOrNull { it.mapId == controller.currentFloor.map.id }?.points
    }

    fun getCurrentInstructionPoints(): List<PointF> {
        val instruction = currentInstruction
        // Returns points only when the decision point lies on the floor shown. Instructions
        // without a decision point always give an empty list.
        return if (instruction.decisionPoint?.mapId == controller.currentFloor.map.id) {
            listOfNotNull(instruction.originPoint, instruction.decisionPoint, instruction.completionPoint)
                .map { it.toPoint() }
        } else {
            emptyList()
        }
    }

    /**
     * Accepts the current instruction and redraws the route with updated colours based on the current
     * point in the route
     *
     * This method also handles out of sequence instructions
     */
    suspend fun processInstruction(
        instructionNumber: Int,
        marginRatioX: Float,
        marginRatioY: Float
    ) {
        // Any valid index may be passed, in or out of order. The marker, split point and view all
        // follow that index.
        if (instructionNumber >= instructions.size) {
            return
        }
        currentInstruction = instructions[instructionNumber]
        getInstructionWaypoint(instructions[instructionNumber])?.let {
            currentWaypoint = it
        }

        getInstructionEndWaypoint(instructions[instructionNumber])?.let {
            currentStartpoint = it
        }

        // On the same floor the marker is only moved if it already exists. On another floor the
        // map is switched first, and after the wait the marker is updated or created.
        if (currentWaypoint.mapId == controller.currentFloor.map.id) {
            pathMarker?.moveTo(currentWaypoint.toPoint())
        } else {
            switchToFloor(currentWaypoint.mapId)
            delay(500)
            updateMovingObject(currentWaypoint.toPoint())
        }

        // The view is fitted before the route is redrawn with the new split point.
        fitInstructionBounds(instructionNumber, marginRatioX, marginRatioY)
        drawRoute()
    }

    suspend fun showPath(
        marginRatioX: Float,
        marginRatioY: Float
    ) {
        Timber.d("MAPS-> Show Path - ratio: $marginRatioY")
        Timber.d("MAPS-> =========================")

        // The route is drawn before the origin floor is shown, then the marker is placed at the
        // origin after the wait.
        drawRoute()
        switchToFloor(waypointOrigin.mapId)
        delay(500)

        updateMarkerFromOrigin()

        // Fits the path part for whichever floor is now current.
        fitFloorPathBounds(marginRatioX, marginRatioY)
    }

    /**
     * Return to the start of the route without redrawing
     */
    suspend fun startInstructions() {
        // The first instruction must have a decision or completion point, otherwise the !! throws.
        currentWaypoint = getInstructionWaypoint(instructions[0])!!
        getInstructionEndWaypoint(instructions[0])?.let {
            currentStartpoint = it
        }
        if (currentWaypoint.mapId == controller.currentFloor.map.id) {
            pathMarker?.moveTo(currentWaypoint.toPoint())
        } else {
            switchToFloor(currentWaypoint.mapId)
            delay(500)
            updateMovingObject(currentWaypoint.toPoint())
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateMovingObject(location: PointF?) {
        if (location == null) return
        pathMarker?.let {
            controller.updateMovingObject(it, controller.currentMap, location, false)
        } ?: run {
            MovingObject(location.x, location.y).also {
                it.confidenceRadius = 0
                it.color = "#" + ThemeColors.palette.secondary.toArgb().toHexString()
                controller.addMovingObject(it, controller.currentMap, location, "pathMarker")
                pathMarker = it
            }
        }
    }

    companion object {

        /**
         * Returns null when any setup step fails, for example when the origin store has no
         * waypoint on its floor.
         */
        fun create(
            controller: JController,
            isAccessible: Boolean,
            origin: Place.Location,
            destination: MapDestination,
            onLevelSet: (String) -> Unit,
            analyticsClient: AnalyticsClient?
        ): WayFinding? {
            return WayFinding(
                controller = controller,
                accessible = isAccessible,
                onLevelSet = onLevelSet
            ).setupWayfinding(
                origin = origin,
                destination = destination,
                analyticsClient = analyticsClient
            )
        }
    }

}

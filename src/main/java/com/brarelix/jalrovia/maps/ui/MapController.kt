/*
 * Wraps an indoor-map JController for a Compose screen. It mirrors the map's pan, rotation, scale
 * and level into MutableState values. Taps, searches and selections are published as SharedFlow
 * events. `init` must run first because almost every member reads the lateinit `controller`. After
 * that, setters such as `destination`, `setSelectedAmenity` and `setAmenitiesVisible` change local
 * state and then restyle the map. Level switches go through `showMap` with `mapShownCallback`,
 * which re-applies way-finding bounds and the destination highlight once the new map is shown.
 */
package com.brarelix.jalrovia.maps.ui

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcontroller.DrawableOptions
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.rendering_engine.Transform
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable
import com.zentario.jmapandroidsdk.styles.JIconStyle
import com.zentario.jmapandroidsdk.styles.JStyle
import com.brarelix.jalrovia.stores.model.Store
import app.tracking.AnalyticsClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mapdata.FloorInfo
import mapdata.MapDestination
import places.Place
import theme.MapColors
import timber.log.Timber

class MapController {
  private lateinit var controller: JController
  private var selectedAmenity: SelectedAmenity? = null
  /**
   * Handle to the pending debounced amenity redraw; a new request cancels it.
   */
  private var adjustJob: Job? = null
  /**
   * Handle to the running highlight; while it is active, further highlight requests are skipped.
   */
  private var highlightJob: Job? = null
  private var amenitiesVisible: Boolean = false
  private val searchIndex = AmenitySearch()
  /**
   * Padding in map units added to the left and right edges of the unit bounds in fitUnitsInView.
   */
  private val horizontalPadding = 10.0f
  /**
   * Half the side of the square fitted around a waypoint, so the square is 200 map units wide.
   */
  private val waypointPadding = 100.0f
  /**
   * Receives a level short name; it is handed to WayFinding.create and called after handleLandmark
   * switches level.
   */
  var onSelection: (String) -> Unit = { }
  private val wayFindingState: MutableState<WayFinding?> =
    mutableStateOf(null)
  val rotationState: MutableState<Float> = mutableStateOf(0.0f)
  val scaleState: MutableState<Float> = mutableStateOf(1.0f)
  val panOffsetState: MutableState<Offset> =
    mutableStateOf(Offset.Zero)
  val levelNameState: MutableState<String> =
    mutableStateOf("")
  /**
   * Lazy, so the amenity array is read from the active venue once, on first access after init, and
   * reused afterwards.
   */
  private val allAmenities: Array<Amenity> by lazy { controller.activeVenue.amenities.all }
  /**
   * Both scopes run on the main thread and are cancelled in dispose; `scope` carries emissions and
   * highlights, `disposeScope` only the debounced amenity redraws.
   */
  private val scope = MainScope()
  private val disposeScope = MainScope()
  private val defaultStyle: JStyle by lazy {
    val style = JStyle()
    style.setColor(MapColors.unitHighlight.toArgb())
    style.setStrokeColor(MapColors.unitHighlightStroke.toArgb())
    style.setStrokeWidth(2.0f)
    style
  }
  private val iconStyle: JIconStyle by lazy {
    val style = JIconStyle()
    val background = JStyle()
    background.setColor(MapColors.amenityHighlight.toArgb())
    style.setBackgroundStyle(background)
    style
  }
  /**
   * These flows have no replay, so an emission made while nothing is collecting is dropped.
   */
  private val destinationNameSource = MutableSharedFlow<String?>()
  val destinationNameFlow: SharedFlow<String?> = destinationNameSource
  private val amenityResultsSource = MutableSharedFlow<List<MapDestination.AmenityDestination>>()
  val amenityResultsFlow: SharedFlow<List<MapDestination.AmenityDestination>> = amenityResultsSource
  private val waypointIdSource = MutableSharedFlow<Int?>()
  val waypointIdFlow: SharedFlow<Int?> = waypointIdSource
  private val mapShownCallback = object : JController.OnMapShownCallback {
    override fun onBeforeMapShown(drawable: MapDrawable?) {}

    override fun onError(error: String?) {}

    override fun onMapShown() {
      refreshWayFinding()
    }
  }
  /**
   * Assigning clears the shapes of the previous destination, then highlights the new one;
   * assigning null emits an empty name instead.
   */
  var destination: MapDestination? = null
    set(value) {
      val current = field
      if (current != null) {
        clearHighlight(current)
      }
      field = value
      if (value != null) {
        highlightTarget(value)
      } else {
        scope.launch { destinationNameSource.emit("") }
      }
    }
  val venueName: String
    get() {
      return controller.activeVenue.name ?: ""
    }
  val wayFinding: WayFinding?
    get() {
      return wayFindingState.value
    }
  val scaleFactor: Float
    get() {
      // Example: viewWidth 1080, viewHeight 2000, zoomStep 400 gives 1080 / 1600 = 0.675; a
      // zoomStep of at least the height, or a width of 0, gives 1.
      val step = zoomStep
      val height = viewHeight
      return if (step < height) {
        val width = viewWidth
        val adjusted = height - step
        if (width != 0) width.toFloat() / adjusted.toFloat() else 1.0f
      } else 1.0f
    }
  val zoomRatio: Float
    get() {
      // With the same numbers, 400 / (2000 - 400) = 0.25; a zoomStep of 0 or one not below the
      // height gives 1.
      val step = zoomStep
      val height = viewHeight
      return if (step < height && step != 0) step.toFloat() / (height - step) else 1.0f
    }
  var viewWidth: Int = 0
  var viewHeight: Int = 0
  var zoomStep: Int = 0

  val center: Offset
    get() {
      // The pan offset is scaled by the current zoom, e.g. offset (100, 50) at scale 2 gives (200,
      // 100).
      return panOffsetState.value * scaleState.value
    }
  val rotation: Float
    get() {
      return rotationState.value
    }

  /**
   * Returns this so creation and setup can be chained; the listeners installed here close over
   * this instance.
   */
  fun init(controller: JController): MapController {
    this.controller = controller
    controller.enableScaleGestures()
    levelNameState.value = defaultLevel().shortName
    controller.enableLayerInteractivity("Units")
    controller.enableLayerInteractivity("Amenities")
    controller.getAllLayerNamesInMap(controller.currentMap)
    // These two calls queue the first amenity redraw, which runs 100 ms later through
    // adjustAmenities.
    setSelectedAmenity(null)
    setAmenitiesVisible(true)
    val destinationCollection = controller.activeVenue.destinations
    // The tap listener is installed only when the venue has a destination collection.
    if (destinationCollection != null) {
      controller.setOnTapListener { _, item ->
        if (item is JShapeDrawable) {
          // Only the first value of the shape's "data-unit" metadata is used, and only if it is an
          // Int.
          val unitId = item.getMetaData("data-unit")?.firstOrNull() as? Int
          if (unitId != null) {
            destinationCollection.getById(unitId)?.externalId?.let { externalId ->
              scope.launch {
                Timber.d("MAPS-> emit $externalId")
                destinationNameSource.emit(externalId)
              }
            }
          }
        } else if (item is JIconDrawable) {
          scope.launch {
            Timber.d("MAPS-> emit ${item.waypointId}")
            waypointIdSource.emit(item.waypointId)
          }
        }
      }
    }
    // The pan offset is the top-left corner derived from the map point at the view centre.
    // Example: point (500, 800), view 1080×2000, scale 2 gives (500 - 270, 800 - 500) = (230,
    // 300).
    controller.setOnPanListener { point ->
      panOffsetState.value = Offset(
        point.x - viewWidth / 2 / scaleState.value,
        point.y - viewHeight / 2 / scaleState.value
      )
    }
    controller.setOnRotateListener { angle ->
      rotationState.value = angle
    }
    // Scale events also restart the amenity debounce, because drawableOptions sizes icons from the
    // current scale.
    controller.setOnScaleListener { scale ->
      scaleState.value = scale
      adjustAmenities()
      panOffsetState.value = Offset(
        controller.mapView.savedViewport.centerX() - viewWidth / 2 / scaleState.value,
        controller.mapView.savedViewport.centerY() - viewHeight / 2 / scaleState.value
      )
    }
    return this
  }
  fun dispose() {
    Timber.d("MAPS-> mapController - dispose")
    scope.cancel()
    disposeScope.cancel()
    // dispose may run before init; the check avoids reading the uninitialised lateinit.
    if (::controller.isInitialized) {
      controller.mapView.pauseMap()
    }
  }
  /**
   * Animates to the given scale over 250 ms, keeping the saved viewport centre and the current
   * rotation.
   */
  private fun setZoom(value: Float) {
    val mapView = controller.mapView
    mapView.setMapTransform(
      Transform(
          value,
          PointF(mapView.savedViewport.centerX(), mapView.savedViewport.centerY()),
          mapView.currentRotation
      ), 250, null
    )
  }
  fun zoomIn() {
    val mapView = controller.mapView
    // Doubles the scale, e.g. 3 becomes 6; zoomOut halves it.
    setZoom(mapView.currentScale * 2.0f)
  }
  fun zoomOut() {
    val mapView = controller.mapView
    setZoom(mapView.currentScale / 2.0f)
  }
  /**
   * Matches the level by short name in levelNameState, so it returns null if that name is on no
   * floor of the current building.
   */
  fun currentLevel(): FloorInfo? {
    val iterator = listLevels().iterator()
    while (iterator.hasNext()) {
      val floorInfo = iterator.next()
      if (floorInfo.shortName == levelNameState.value) {
        return floorInfo
      }
    }
    return null
  }
  private fun defaultLevel(): FloorInfo {
    val default = controller.currentBuilding.defaultFloor
    return FloorInfo(default.level, default.name, default.shortName, default.map.id.toInt())
  }
  fun listLevels(): List<FloorInfo> {
    val floorCollection = controller.currentBuilding.floors
    return floorCollection.all.map { floor -> FloorInfo(floor.level, floor.name, floor.shortName, floor.map.id.toInt()) }.toList()
  }
  fun listAmenityItems(): List<MapDestination.AmenityDestination> {
    return allAmenities.sortedBy { it.name }
      .map {
      toAmenityOption(it)
    }
  }
  fun fetchAmenities(pattern: String) {
    // Each amenity is flattened into id, name and keywords; null keywords become an empty list.
    val items = allAmenities.map { AmenitySearchItem(it.id, it.name, it.keywords?.toList().orEmpty()) }
    scope.launch {
      val matches = searchIndex.search(pattern, items)
      // Results keep the order of allAmenities, not the order in which the search returned
      // matches.
      val results = allAmenities
        .filter { amenity -> matches.map { it.id }.contains(amenity.id) }
        .map { toAmenityOption(it) }
      amenityResultsSource.emit(results)
    }
  }
  /**
   * Returns the Job so a caller can wait until the empty list has been emitted.
   */
  fun clearAmenities(): Job {
    return scope.launch { amenityResultsSource.emit(emptyList()) }
  }
  fun resetAmenities() {
    scope.launch { waypointIdSource.emit(null) }
    setSelectedAmenity(null)
    setAmenitiesVisible(true)
  }
  fun selectAmenity(amenityId: Int) {
    fitUnitsInView()
    scope.launch { waypointIdSource.emit(null) }
    // An id that matches no amenity clears the selection.
    val amenity = allAmenities.firstOrNull { amenityId == it.id }
    setSelectedAmenity(amenity?.let { SelectedAmenity(it) })
  }
  /**
   * Returns null when no amenity owns the waypoint, otherwise Unit after the selection is set.
   */
  fun selectAmenityWaypoint(waypointId: Int): Unit? {
    return selectionForWaypoint(waypointId)?.let { setSelectedAmenity(it) }
  }
  fun amenityForWaypoint(waypointId: Int): MapDestination.AmenityDestination? {
    val amenity = selectionForWaypoint(waypointId)?.amenity ?: return null
    return toAmenityOption(amenity, waypointId)
  }
  /**
   * Does nothing if any location of the amenity lies on the current level. Otherwise it switches
   * to the map of the first location.
   */
  fun showAmenityLevel(amenityId: Int, onSuccess: (String) -> Unit) {
    val amenity = allAmenities.firstOrNull { it.id == amenityId } ?: return
    val locations = amenity.locations ?: return
    for (location in locations) {
      if (location.mapId == currentLevel()?.mapId) return
    }
    val first = amenity.locations?.firstOrNull() ?: return
    showMapById(first.mapId, onSuccess)
  }
  private fun selectionForWaypoint(waypointId: Int): SelectedAmenity? {
    for (amenity in allAmenities) {
      val waypoint = amenity.waypoints.firstOrNull { it.id == waypointId }
      if (waypoint != null) {
        return SelectedAmenity(amenity, waypoint)
      }
    }
    return null
  }
  private fun toAmenityOption(amenity: Amenity, waypointId: Int? = null): MapDestination.AmenityDestination {
    // Without a waypoint, every location's level is listed in level order. For example, locations
    // on levels 2 and 1 give "Level 1, 2"; an unknown map adds an empty entry.
    val level = if (waypointId == null) {
      "Level " + amenity.locations
        .map { levelForMapId(it.mapId) }
        .sortedBy { it?.level }
        .joinToString { it?.shortName ?: "" }
    } else {
      levelForWaypoint(waypointId)?.name ?: ""
    }
    return MapDestination.AmenityDestination(amenity.id, amenity.name, level, amenity.svg, waypointId)
  }
  fun setSelectedAmenity(selected: SelectedAmenity?) {
    selectedAmenity = selected
    adjustAmenities()
  }
  fun setAmenitiesVisible(visible: Boolean) {
    amenitiesVisible = visible
    adjustAmenities()
  }
  /**
   * Called after each map switch; the destination is re-highlighted, and the view is fitted to it
   * only when no route is active.
   */
  private fun refreshWayFinding() {
    wayFinding?.fitFloorPathBounds(scaleFactor, zoomRatio)
    destination?.let { highlightTarget(it, wayFinding == null) }
  }
  // Debounces amenity redraws while the map is being scaled.
  private fun adjustAmenities() {
    val job = adjustJob
    if (job != null && job.isActive) {
      job.cancel()
    }
    adjustJob = disposeScope.launch {
      delay(100)
      Timber.d("MAPS-> adjust amenities")
      updateAmenities()
    }
  }
  /**
   * Amenity redraws can run before init through the debounce, so this returns early when the
   * controller is unset.
   */
  private fun updateAmenities() {
    if (!::controller.isInitialized) return
    if (amenitiesVisible) {
      resetAmenityStyles()
      controller.showAllAmenities(drawableOptions())
    } else {
      controller.hideAllAmenities()
    }
    controller.showAllPathTypes(drawableOptions())
    val selected = selectedAmenity
    if (selected != null) {
      // Styles are reset again so that only the current selection carries iconStyle. During
      // way-finding the route's destination waypoint is styled instead of the stored one.
      resetAmenityStyles()
      val finding = wayFinding
      if (finding != null) {
        SelectedAmenity(selected.amenity, finding.waypointDestination).styleSelected()
      } else {
        selected.styleSelected()
      }
      controller.showAmenity(selected.amenity, drawableOptions())
    }
    controller.showAllTextMapLabels(drawableOptions())
  }
  private fun resetAmenityStyles() {
    // Any exception from the reset is caught and ignored, so the rest of the redraw still runs.
    try {
      controller.resetAllAmenityStyles()
    } catch (e: Exception) {
    }
  }
  private fun drawableOptions(): DrawableOptions {
    val options = DrawableOptions()
    options.setScaleWithMap(false)
    // Icons grow with the map scale until it reaches 6. Example: scale 4 gives 0.6, while scale 6
    // or more gives a fixed 0.9.
    options.setScale(
      if (controller.mapView.currentScale < 6.0f) 0.15f * controller.mapView.currentScale else 0.90000004f
    )
    return options
  }
  /**
   * A member extension, because it needs this instance's controller and iconStyle; with no
   * waypoint the whole amenity is styled.
   */
  fun SelectedAmenity.styleSelected() {
    if (waypoint != null) {
      controller.styleAmenity(iconStyle, amenity, waypoint)
    } else {
      controller.styleAmenity(iconStyle, amenity)
    }
  }
  fun startWayFinding(
    accessibleRoute: Boolean,
    origin: Place.Location,
    destination: MapDestination,
    analyticsClient: AnalyticsClient?
  ) {
    // The old path is cleared before the state is replaced, so its drawing is not left on the map.
    wayFinding?.clearPath()
    wayFindingState.value = WayFinding.create(controller, accessibleRoute, origin, destination, onSelection, analyticsClient)
  }
  fun clearWayFinding(): Unit? {
    val result = wayFindingState.value?.clearPath()
    wayFindingState.value = null
    return result
  }
  private fun clearHighlight(destination: MapDestination) {
    val shapes = shapesFor(destination)
    if (shapes != null) {
      controller.resetShapeStyles(shapes)
    }
  }
  private fun highlightTarget(destination: MapDestination, zoom: Boolean = true) {
    val shapes = shapesFor(destination)
    // Amenity destinations map to an empty array, so they are never highlighted here.
    if (shapes == null || shapes.isEmpty()) return

    if (highlightJob != null && highlightJob!!.isActive) {
      Timber.d("MAPS-> fitBoundsInView - skipped")
    } else {
      // Styling and, when zoom is true, fitting run as sibling coroutines. The job stays active
      // until both finish, about 350 ms with the fit's delays.
      highlightJob = scope.launch() {
        coroutineScope() {
          launch {
            Timber.d("MAPS-> highlight - before")
            controller.styleShapes(shapes, defaultStyle)
            Timber.d("MAPS-> highlight - after")
          }
          if (zoom) {
            launch { fitShapesInView(shapes) }
          }
        }
      }
    }
  }

  private suspend fun fitShapesInView(shapes: Array<JShapeDrawable>) {
    // The short delay lets the styling coroutine start before the view moves.
    delay(50)

    Timber.d("MAPS-> fitBoundsInView - start")
    // Only the first shape's points form the bounds, which are then widened with scaleFactor and
    // zoomRatio.
    val points = shapes[0].pathPoints
    controller.fitBoundsInView(
      RectF(
        points.map { it.x }.minOrZero(),
        points.map { it.y }.minOrZero(),
        points.map { it.x }.maxOrZero(),
        points.map { it.y }.maxOrZero()
      ).expandRect(scaleFactor, zoomRatio),
      250,
      null
    )
    Timber.d("MAPS-> fitBoundsInView - finish")

    delay(300) // time needed for fitBounds to complete
    Timber.d("MAPS-> fitBoundsInView - animation complete start")
    Timber.d("MAPS-> fitBoundsInView - animation complete finish")

  }

  private fun shapesFor(destination: MapDestination): Array<JShapeDrawable>? {
    return when (destination) {
      is MapDestination.AmenityDestination -> emptyArray()

      is MapDestination.StoreDestination -> {
        unitShapes(destination.store.mapIdentifier)
      }
    }
  }
  private fun unitShapes(externalId: String?): Array<JShapeDrawable>? {
    // Null when the venue has no destinations or no destination has this external id.
    val destinations = controller.activeVenue.destinations ?: return null

    val unit = destinations.getByExternalId(externalId)?.firstOrNull()
    return if (unit != null) controller.getUnitsFromDestination(unit) else null
  }
  fun fitUnitsInView() {
    // Fits every shape in the "Units" layer of the current map, widened only horizontally by
    // horizontalPadding.
    val shapes = controller.getShapesInLayer("Units", controller.currentMap)
    val bounds = controller.getBoundsFromShapes(shapes)
    if (bounds != null) {
      bounds.left -= horizontalPadding
      bounds.right += horizontalPadding
      controller.fitBoundsInView(bounds, 250, null)
    }
  }
  fun fitWaypointInView(waypoint: Waypoint) {
    controller.fitBoundsInView(
      RectF(
        waypoint.coordinates[0].toFloat() - waypointPadding,
        waypoint.coordinates[1].toFloat() - waypointPadding,
        waypoint.coordinates[0].toFloat() + waypointPadding,
        waypoint.coordinates[1].toFloat() + waypointPadding
      ), 250, null
    )
  }
  fun landmarkOffset(landmarkId: String): Offset? {
    val waypoint = findWaypoint(landmarkId) ?: return null
    // Waypoint coordinates are scaled by the current zoom, in the same way as center.
    return Offset(waypoint.coordinates[0].toFloat(), waypoint.coordinates[1].toFloat()) * scaleState.value
  }
  /**
   * Fits the whole floor, waits one second, then switches to the waypoint's level and centres on
   * it. A null or unknown id stops after the fit.
   */
  suspend fun handleLandmark(landmarkId: String?) {
    fitUnitsInView()
    var waypoint: Waypoint? = null
    if (landmarkId != null) {
      waypoint = findWaypoint(landmarkId)
    }
    delay(1000)
    if (waypoint != null) {
      showWaypointLevel(waypoint) { onSelection(it) }
      fitWaypointInView(waypoint)
    }
  }
  suspend fun handleStore(storeId: String?) {
    fitUnitsInView()
    delay(1000)
    storeId?.let { levelForWaypointId(it) }?.let { showLevelByShortName(it.shortName) }
    // Emitted even when storeId is null, so collectors also receive null.
    destinationNameSource.emit(storeId)
  }
  private fun showMapById(mapId: Int, onComplete: (String) -> Unit) {
    // Only floors of the current building are searched; a map id from another building does
    // nothing.
    val buildingFloor = controller.currentBuilding.floors.all
      .firstOrNull { it.map.id == mapId }
    var map = buildingFloor?.map
    if (map != null) {
      val level = levelForMapId(map.id)
      if (level != null) {
        // The level name and callback are updated before showMap is called, not after the map
        // appears.
        levelNameState.value = level.shortName
        onComplete(level.shortName)
      }
      controller.showMap(map, mapShownCallback)
    }
  }
  private fun levelForMapId(mapId: Int): FloorInfo? {
    return controller.activeVenue.buildings.allFloors
      .firstOrNull { it.map.id == mapId }
      ?.let { FloorInfo(it.level, it.name, it.shortName, it.map.id) }
  }
  fun showLevelByShortName(shortName: String) {
    // Only the highlight is cleared; destination is kept, so mapShownCallback highlights it again
    // on the new level.
    val current = destination
    if (current != null) {
      clearHighlight(current)
    }
    levelNameState.value = shortName
    val map = controller.currentBuilding.floors.all
      .firstOrNull { it.shortName == shortName }
      ?.map
    if (map != null) {
      controller.showMap(map, mapShownCallback)
    }
  }
  fun showStoreLevel(store: Store, onSuccess: (String) -> Unit) {
    val mapId = store.mapIdentifier ?: return
    // Returns without any change when the store has no map identifier or no level can be found for
    // it.
    val shortName = levelForWaypointId(mapId)?.shortName ?: return
    showLevelByShortName(shortName)
    onSuccess(shortName)
  }
  fun showWaypointLevel(waypoint: Waypoint, onSuccess: (String) -> Unit) {
    showMapById(waypoint.mapId, onSuccess)
  }
  private fun levelForWaypoint(waypointId: Int): FloorInfo? {
    return allAmenities.asSequence()
      .flatMap { amenity -> amenity.waypoints.asSequence() }
      .filter { waypoint -> waypoint.id == waypointId }
      .firstOrNull()
      ?.let { waypoint -> levelForMapId(waypoint.mapId) }
  }
  /**
   * Prefers a level on the currently shown map; otherwise it takes the first level listed for the
   * landmark.
   */
  fun levelForWaypointId(id: String): FloorInfo? {
    val levels = levelsForLandmark(id)
    var floorInfo: FloorInfo? = null
    if (levels != null) {
      val currentMapId = controller.currentMap.id
      floorInfo = levels.find()
      { level ->
        level.mapId == currentMapId
      } ?: levels.firstOrNull()
    }
    return floorInfo
  }
  /**
   * Returns null when no destination has the external id; maps that match no floor are left out of
   * the list.
   */
  fun levelsForLandmark(externalId: String?): List<FloorInfo>? {
    val destination = controller.activeVenue.destinations?.getByExternalId(
        externalId
    )?.firstOrNull()
    val locations = destination?.locations
    return locations?.mapNotNull { levelForMapId(it.mapId) }.also { levels ->
      Timber.d("MAPS-> store levels: $levels")
    }
  }
  fun findWaypoint(landmarkId: String): Waypoint? {
    // Searches every map of the venue and returns the first waypoint whose external id matches,
    // ignoring case.
    return controller.activeVenue.maps.all.asSequence()
      .flatMap { map ->
        map.waypoints.all.asSequence()
      }.find { waypoint ->
        waypoint.externalId.equals(landmarkId, true)
      }
  }

  companion object

  /**
   * A null waypoint means the whole amenity is styled rather than a single waypoint.
   */
  data class SelectedAmenity(val amenity: Amenity, val waypoint: Waypoint? = null)
}

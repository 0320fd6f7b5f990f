package com.brarelix.jalrovia.maps.ui

import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import places.Place
import java.util.UUID
import navigation.TurnInstruction
import timber.log.Timber

/**
 * Reports one wayfinding journey to analytics. Steps are 1-based, from 1 to instructions.size.
 */
class MapAnalyticsHelper(
    private val analyticsClient: AnalyticsClient,
    private val verticalTransportInfo: VerticalTransportInfo,
    private val origin: Place,
    private val destination: Place,
    private val fromWaypointId: String,
    private val toWaypointId: String,
    private val instructions: List<TurnInstruction>) {

    /**
     * Assigned only in startJourney; until then every step event is dropped.
     */
    private lateinit var journeyID: String
    /**
     * 0 means no step has started yet.
     */
    private var currentStep = 0
    /**
     * Fixed when the helper is built, so the instructions list is treated as the whole route.
     */
    private val totalSteps: Int = instructions.size

    /**
     * Tracking vertical transport information
     * @property pathTypeElevator path contains Elevator is true
     * @property pathTypeEscalator path contains Escalator is true
     * @property pathTypeTravelator path contains Travelator is true
     * @property pathTypeStairs path contains Stairs is true
     */
    data class VerticalTransportInfo(
        val pathTypeElevator: Boolean,
        val pathTypeEscalator: Boolean,
        val pathTypeTravelator: Boolean,
        val pathTypeStairs: Boolean
    )

    // The type of way point being tracked in analytics
    enum class WayPointType(val value: String) {
        /**
         * These values are the strings sent to analytics, so renaming them changes reported data.
         */
        Store("store"),
        Amenity("amenity"),
        AmenityType("amenity_type")
    }

    companion object

    /**
     * @return Navigation End Parameters
     */
    private val endParameters: MutableMap<ParameterName, Any?> get() {
        return mutableMapOf(
            ParameterName.NAVIGATION_END_TYPE to destination.type,
            ParameterName.NAVIGATION_END_WAYPOINT_ID to this.toWaypointId,
            ParameterName.NAVIGATION_END_ID to destination.id,
            ParameterName.NAVIGATION_END_NAME to destination.name,
            ParameterName.NAVIGATION_END_LEVEL_INDEX to destination.levelIndex,
            ParameterName.NAVIGATION_END_LEVEL_NAME to destination.levelName
        )
    }

    /**
     * @return Navigation Start Parameters
     */
    private val startParameters: MutableMap<ParameterName, Any?> get() {
        return mutableMapOf(
            ParameterName.NAVIGATION_START_TYPE to WayPointType.Store.value,
            ParameterName.NAVIGATION_START_WAYPOINT_ID to this.fromWaypointId,
            ParameterName.NAVIGATION_START_ID to origin.id,
            ParameterName.NAVIGATION_START_NAME to origin.name,
            ParameterName.NAVIGATION_START_LEVEL_INDEX to origin.levelIndex,
            ParameterName.NAVIGATION_START_LEVEL_NAME to origin.levelName
        )
    }

    /**
     * Return the path of transport info from turn instructions
     */
    private fun toVerticalTransportInfo(instruction: TurnInstruction): VerticalTransportInfo {
        // A null path type reports all four transport flags as false.
        val pathType = instruction.pathType
        return VerticalTransportInfo(
            pathTypeElevator = pathType?.let { PathTypes.isElevator(it) } ?: false,
            pathTypeEscalator = pathType?.let { PathTypes.isEscalator(it) } ?: false,
            pathTypeTravelator = pathType?.let { PathTypes.isTravelator(it) } ?: false,
            pathTypeStairs = pathType?.let { PathTypes.isStairs(it) } ?: false
        )
    }

    /**
     * Return the information about vertical transport information in EventParameters
     * @param info a VerticalTransportInfo from the current Leg.
     * @return Map<ParameterName, Any?>
     */
    private fun toVerticalTransportParameters(info: VerticalTransportInfo): MutableMap<ParameterName, Any?> {
        return mutableMapOf(
            ParameterName.NAVIGATION_VERTICAL_TRANSPORT_ELEVATOR to info.pathTypeElevator,
            ParameterName.NAVIGATION_VERTICAL_TRANSPORT_ESCALATOR to info.pathTypeEscalator,
            ParameterName.NAVIGATION_VERTICAL_TRANSPORT_TRAVELATOR to info.pathTypeTravelator,
            ParameterName.NAVIGATION_VERTICAL_TRANSPORT_STAIRS to info.pathTypeStairs
        )
    }

    /**
     * Reset the step counter
     */
    private fun resetCurrentStep() {
        this.currentStep = 0
    }

    /**
     * Tracking the analytics event, with journey information, current step, total steps, vertical transport info, origin and destination information.
     * @param name for track an event
     * @param step current step
     * @param info vertical transport info from the step.
     */
    private fun trackStepEvent(name: EventName, step: Int, info: VerticalTransportInfo) {
        // Events sent before startJourney are silently skipped rather than sent without a journey
        // id.
        if (!::journeyID.isInitialized) return

        Timber.d("wayfinding maps - event name $name  current step $step")

        val parameters = mutableMapOf<ParameterName, Any?>(
            ParameterName.NAVIGATION_JOURNEY_ID to journeyID,
            ParameterName.NAVIGATION_STEP to step,
            ParameterName.NAVIGATION_TOTAL_STEPS to totalSteps,
        )

        parameters.putAll(startParameters)
        parameters.putAll(endParameters)
        parameters.putAll(toVerticalTransportParameters(info))
        analyticsClient.trackEvent(
            name,
            parameters,
        )
    }

    /**
     * Tracking the analytics for 'Cancelled' Journey,
     * this will reset the current step.
     */
    fun cancelJourney() {
        trackStepEvent(EventName.NAVIGATION_JOURNEY_CANCELLED, currentStep, verticalTransportInfo)
        resetCurrentStep()
    }

    /**
     * Tracking the analytics for 'Completed' Journey,
     * this will reset the current step.
     */
    fun completeJourney() {
        // Needs at least one instruction. The last step is reported completed before the journey
        // is, using that step's transport info.
        trackStepEvent(EventName.NAVIGATION_STEP_COMPLETED, totalSteps, toVerticalTransportInfo(instructions[totalSteps - 1]))
        trackStepEvent(EventName.NAVIGATION_JOURNEY_COMPLETED, totalSteps, this.verticalTransportInfo)
        resetCurrentStep()
    }

    /**
     * Move to the given step.
     * @param step *NOT* zero indexed
     */
    fun moveToStep(step: Int) {
        // Steps beyond totalSteps are ignored and leave currentStep unchanged.
        if (this.currentStep <= totalSteps && step <= totalSteps) {
            val info = toVerticalTransportInfo(instructions[step - 1])
            // Moving forward reports the new step started, then the previous one completed. Moving
            // back reports only a start. The same step reports nothing.
            if (step > this.currentStep) {
                // Track "step started" for the new step and "step completed" for the previous one.
                trackStepEvent(EventName.NAVIGATION_STEP_STARTED, step, info)
                if (this.currentStep > 0) {
                    trackStepEvent(EventName.NAVIGATION_STEP_COMPLETED, this.currentStep, toVerticalTransportInfo(instructions[this.currentStep - 1]))
                }
            } else if (step < this.currentStep) {
                trackStepEvent(EventName.NAVIGATION_STEP_STARTED, step, info)
            } else {
                return
            }
            // Updated only after the events, so the completed event above still sees the step
            // being left.
            this.currentStep = step
        }
    }

    /**
     * Track the journey start,
     * Journey id will be initialized here.
     */
    fun startJourney() {
        // Each start gets a fresh id, so a restarted journey's events are grouped apart from the
        // earlier one.
        this.journeyID = UUID.randomUUID().toString()
        if (instructions.isNotEmpty()) {
            // The journey-started event goes out before step 1's started event.
            trackStepEvent(EventName.NAVIGATION_JOURNEY_STARTED, 1, verticalTransportInfo)
            moveToStep(1)
        } else {
            this.currentStep += 1
        }
    }
}

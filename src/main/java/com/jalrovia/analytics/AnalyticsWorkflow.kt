/*
 * Tracks one run of a named workflow from construction to a single completion event, collecting
 * parameters along the way. Each fail call counts an attempt and sends a failure event but leaves
 * the run open, so callers may fail several times before calling succeed or complete. succeed
 * records success and then defers to complete. complete stamps screen, attempts, whole-second
 * duration and outcome, and sends the completion event once, ignoring any later call. After that,
 * fail and succeed throw IllegalStateException.
 */
package com.jalrovia.analytics

import java.io.Serializable
import timber.log.Timber

class AnalyticsWorkflow(
    private val workflowName: WorkflowName,
    initParams: Map<ParameterName, Any>? = null,
) : Serializable {
    private val startTime: Long
    private var attempts = 0
    private var complete = false
    /**
     * Stays CANCEL unless fail or succeed ran, so calling complete directly reports a cancelled
     * run.
     */
    private var outcome: WorkflowOutcome = WorkflowOutcome.CANCEL
    private var duration: Long = 0
    private val outcomeParameters: MutableMap<ParameterName, Any>

    init {
        startTime = System.currentTimeMillis()
        outcomeParameters = initParams?.toMutableMap() ?: mutableMapOf()
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: initialised")
    }

    fun complete(
        analyticsClient: AnalyticsClient,
        parameters: Map<ParameterName, Any>? = null,
    ) {
        if (complete) {
            Timber.d("Workflow already complete")
            return
        }
        // Set before anything else, so only this call sends the completion event; the duration
        // below uses integer division, so 2999 ms becomes 2 seconds.
        complete = true
        // Elapsed time in seconds
        duration = (System.currentTimeMillis() - startTime) / 1000

        if (parameters != null) {
            outcomeParameters.putAll(parameters)
        }

        val defaultParameterMap = mapOf(
            ParameterName.SCREEN_NAME to analyticsClient.screenName.toString(),
            ParameterName.WORKFLOW_ATTEMPTS to attempts,
            ParameterName.WORKFLOW_DURATION to duration.toInt(),
            ParameterName.WORKFLOW_OUTCOME to outcome.toString(),
        )

        // Defaults go in last, overwriting any caller values under the same four keys.
        outcomeParameters.putAll(defaultParameterMap)

        val eventName = EventName.WORKFLOW_COMPLETE.toString(workflowName.toString())
        analyticsClient.trackEvent(eventName, outcomeParameters)
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: complete [$outcomeParameters]")
    }

    fun fail(
        analyticsClient: AnalyticsClient,
        errorMessage: String?,
        parameters: Map<ParameterName, Any>? = null,
    ) {
        check(!complete) { "Workflow already complete" }
        attempts += 1
        outcome = WorkflowOutcome.FAIL

        if (parameters != null) {
            outcomeParameters.putAll(parameters)
        }

        if (errorMessage != null) {
            // This entry stays in the map, so a later success event still carries the last failure
            // message.
            outcomeParameters[ParameterName.WORKFLOW_FAILURE_MESSAGE] = errorMessage
        }

        val defaultParameterMap = mapOf(
            ParameterName.SCREEN_NAME to analyticsClient.screenName.toString(),
        )

        outcomeParameters.putAll(defaultParameterMap)

        val eventName = EventName.WORKFLOW_FAILURE.toString(workflowName.toString())
        analyticsClient.trackEvent(eventName, outcomeParameters)
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: failure [$errorMessage]")
    }

    fun succeed(analyticsClient: AnalyticsClient, parameters: Map<ParameterName, Any>? = null) {
        check(!complete) { "Workflow already complete" }
        attempts += 1
        outcome = WorkflowOutcome.SUCCESS

        if (parameters != null) {
            outcomeParameters.putAll(parameters)
        }

        Timber.d("ANALYTICS WORKFLOW[$workflowName]: success")

        complete(analyticsClient)
    }

    /**
     * Has no completion guard; after complete it only changes the map, and no further event is
     * sent.
     */
    fun setOutcomeParameter(name: ParameterName, value: Any) {
        outcomeParameters[name] = value
    }
}

/*
 * Tracks one user workflow across repeated attempts and reports it as analytics events through
 * AnalyticsClient. Each fail logs a failure event at once, while succeed, cancel, finish or
 * complete end the workflow with a single completion event that carries the attempt count, elapsed
 * seconds, outcome and screen. All events share one parameter map that only grows, so values from
 * init, putParameter and earlier calls, including a failure message, are carried on later events.
 * After completion, fail and succeed throw, whereas complete and cancel return quietly.
 */
package com.brarelix.jalrovia.analytics.workflow

import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.WorkflowOutcome
import java.io.Serializable
import timber.log.Timber

/**
 * By using an [AnalyticsWorkflow], multiple attempts can be grouped to a single [complete] event.
 */
class AnalyticsWorkflow(
    private val workflowName: WorkflowName,
    initParams: Map<ParameterName, Any?>? = null
) : Serializable {

    private val startTime: Long = System.currentTimeMillis()
    /**
     * Stays CANCEL unless fail or succeed runs, so ending with finish before any attempt reports a
     * cancellation.
     */
    private var outcome: WorkflowOutcome = WorkflowOutcome.CANCEL
    private var attempts = 0
    private var duration: Double = 0.0
    private var complete = false
    /**
     * Copied, so the caller's map is never changed; a null initParams gives an empty map.
     */
    private val outcomeParameters = initParams?.toMutableMap() ?: mutableMapOf()

    init {
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: initialised")
    }

    fun complete(
        analyticsClient: AnalyticsClient,
        parameters: Map<ParameterName, Any>? = null
    ) {
        if (complete) {
            Timber.d("Workflow already complete")
            return
        }
        complete = true
        // Milliseconds to seconds, e.g. 2500 ms after construction gives 2.5.
        duration = (System.currentTimeMillis() - startTime) / 1000.0

        parameters?.let { outcomeParameters.putAll(it) }

        // Put after the caller's parameters, so these four keys always win over any entry with the
        // same name.
        outcomeParameters.putAll(
            mapOf(
                ParameterName.SCREEN_NAME to analyticsClient.currentScreen().toString(),
                ParameterName.WORKFLOW_ATTEMPTS to attempts,
                ParameterName.WORKFLOW_DURATION to duration,
                ParameterName.WORKFLOW_OUTCOME to outcome.toString()
            )
        )

        analyticsClient.logEvent(
            EventName.WORKFLOW_COMPLETE.withSuffix(workflowName.toString()),
            outcomeParameters
        )
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: complete [$outcomeParameters]")
    }

    fun fail(
        analyticsClient: AnalyticsClient,
        message: String?,
        parameters: Map<ParameterName, Any>? = null
    ) {
        // Unlike complete, which ignores repeat calls, a failure after completion throws.
        if (complete) {
            throw IllegalStateException("Workflow already complete")
        }
        attempts++
        outcome = WorkflowOutcome.FAIL

        parameters?.let { outcomeParameters.putAll(it) }

        message?.let { outcomeParameters[ParameterName.WORKFLOW_FAILURE_MESSAGE] = it }
        outcomeParameters[ParameterName.SCREEN_NAME] = analyticsClient.currentScreen().toString()

        analyticsClient.logEvent(
            EventName.WORKFLOW_FAILURE.withSuffix(workflowName.toString()),
            outcomeParameters
        )
        Timber.d("ANALYTICS WORKFLOW[$workflowName]: failure [$message]")
    }

    fun succeed(
        analyticsClient: AnalyticsClient,
        parameters: Map<ParameterName, Any>? = null
    ) {
        if (complete) {
            throw IllegalStateException("Workflow already complete")
        }
        // Counts this attempt too, e.g. two fails then succeed reports 3 attempts with outcome
        // SUCCESS.
        attempts++
        outcome = WorkflowOutcome.SUCCESS

        parameters?.let { outcomeParameters.putAll(it) }

        Timber.d("ANALYTICS WORKFLOW[$workflowName]: success")
        // Parameters were merged above, so none are passed on; complete still adds its own four
        // keys.
        complete(analyticsClient = analyticsClient)
    }

    /** Ends the workflow as cancelled (the user left it), unless it is already complete. */
    fun cancel(
        analyticsClient: AnalyticsClient,
        parameters: Map<ParameterName, Any>? = null
    ) {
        if (complete) return
        outcome = WorkflowOutcome.CANCEL
        complete(analyticsClient, parameters)
    }

    /** Ends the workflow with the outcome it has so far. */
    fun finish(
        analyticsClient: AnalyticsClient,
        parameters: Map<ParameterName, Any>? = null
    ) = complete(analyticsClient, parameters)

    fun putParameter(name: ParameterName, value: Any?) {
        outcomeParameters[name] = value
    }

    companion object
}

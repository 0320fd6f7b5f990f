/*
 * Outcome written under the outcome parameter; CANCEL is AnalyticsWorkflow's starting value.
 */
package com.jalrovia.analytics

enum class WorkflowOutcome(private val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel"),
    ;

    override fun toString(): String {
        return value
    }
}

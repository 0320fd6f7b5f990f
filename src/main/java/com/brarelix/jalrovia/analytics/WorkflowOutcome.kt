/*
 * Gives the three workflow outcomes as lowercase strings returned by toString.
 */
package com.brarelix.jalrovia.analytics

enum class WorkflowOutcome(private val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    CANCEL("cancel"),
    ;

    override fun toString(): String {
        return value
    }
}

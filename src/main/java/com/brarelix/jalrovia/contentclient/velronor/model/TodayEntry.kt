/*
 * Sealed marker for today entries, so a `when` over its implementations can be exhaustive.
 */
package com.brarelix.jalrovia.contentclient.velronor.model

sealed interface TodayEntry

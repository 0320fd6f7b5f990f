@file:JvmName("PromotionCompositionLocals")

package com.brarelix.jalrovia.promos.ui.compose

import analytics.WorkflowTracker
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.environment.RegionSelectionManager
import app.tracking.AnalyticsClient

/**
 * The default is null. Any read that falls back to it gets null, so either provide a value or
 * handle null.
 */
val LocalAnalyticsClient: ProvidableCompositionLocal<AnalyticsClient?> = compositionLocalOf { null }

/**
 * Same null default as the analytics client local.
 */
val LocalRegionSelectionManager: ProvidableCompositionLocal<RegionSelectionManager?> = compositionLocalOf { null }

/**
 * Same null default. Without a provided value, consumers get null.
 */
val LocalWorkflowTracker: ProvidableCompositionLocal<WorkflowTracker?> = compositionLocalOf { null }

package com.brarelix.jalrovia.promos.ui.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import app.tracking.AnalyticsClient;
import app.environment.RegionSelectionManager;
import analytics.WorkflowTracker;

public abstract class PromotionCompositionLocals {
  /**
   * The default lambda returns null. Any read that falls back to it gets null, so either provide a
   * value or handle null.
   */
  private static final ProvidableCompositionLocal<AnalyticsClient> LocalAnalyticsClient = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultAnalyticsClient());

  private static final AnalyticsClient defaultAnalyticsClient() {
    return null;
  }

  /**
   * Same null default as the analytics client local.
   */
  private static final ProvidableCompositionLocal<RegionSelectionManager> LocalRegionSelectionManager = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultRegionSelectionManager());

  private static final RegionSelectionManager defaultRegionSelectionManager() {
    return null;
  }

  /**
   * Same null default. Without a provided value, consumers get null.
   */
  private static final ProvidableCompositionLocal<WorkflowTracker> LocalWorkflowTracker = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultWorkflowTracker());

  private static final WorkflowTracker defaultWorkflowTracker() {
    return null;
  }

  /**
   * A scoped value for AnalyticsClient to be provided implicitly to
   * composables using [CompositionLocalProvider].
   */
  public static final ProvidableCompositionLocal<AnalyticsClient> getLocalAnalyticsClient() {
    return LocalAnalyticsClient;
  }

  /**
   * A scoped value for RegionSelectionManager to be provided implicitly to
   * composables using [CompositionLocalProvider].
   */
  public static final ProvidableCompositionLocal<RegionSelectionManager> getLocalRegionSelectionManager() {
    return LocalRegionSelectionManager;
  }

  /**
   * A scoped value for WorkflowTracker to be provided implicitly to
   * composables using [CompositionLocalProvider].
   */
  public static final ProvidableCompositionLocal<WorkflowTracker> getLocalWorkflowTracker() {
    return LocalWorkflowTracker;
  }
}

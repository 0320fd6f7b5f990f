/*
 * Declares a tracker that keeps one AnalyticsWorkflow per WorkflowName and reports each workflow's
 * start, success, cancellation and failure, each report with an optional parameter map. The static
 * helpers forward to the matching instance method on the given tracker. When the caller's mask
 * marks the map as omitted, they pass null in its place. They throw UnsupportedOperationException
 * when handed a non-null handler.
 */
package analytics;

import com.brarelix.jalrovia.analytics.ParameterName;
import com.brarelix.jalrovia.analytics.WorkflowName;
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow;

import java.util.Map;

public interface WorkflowTracker {

    // Default-argument bridge: bit 2 of the mask means data was left out
    static void cancel$default(WorkflowTracker tracker, WorkflowName frontendName, Map<ParameterName, Object> data, int mask, Object handler) {
        // Any non-null handler stops the call before the tracker is touched, so nothing is
        // recorded.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
        }
        // Example: mask 2 passes null as data, mask 0 passes data unchanged, and bits other than 2
        // have no effect here.
        tracker.cancel(frontendName, (mask & 2) != 0 ? null : data);
    }

    // Default-argument bridge: bit 2 of the mask means data was left out
    static void recordSuccess$default(WorkflowTracker tracker, WorkflowName frontendName, Map<ParameterName, Object> data, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordSuccess");
        }
        tracker.recordSuccess(frontendName, (mask & 2) != 0 ? null : data);
    }

    // Default-argument bridge: bit 4 of the mask means data was left out
    static void recordFailure$default(WorkflowTracker tracker, WorkflowName frontendName, String reason, Map<ParameterName, Object> data, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordFailure");
        }
        // Only bit 4 affects data, and reason is always forwarded as given: mask 2 still passes
        // data through, while mask 4 or 6 passes null.
        tracker.recordFailure(frontendName, reason, (mask & 4) != 0 ? null : data);
    }

    void register(WorkflowName frontendName, AnalyticsWorkflow workflow);

    void unregister(WorkflowName frontendName);

    boolean isActive(WorkflowName frontendName);

    AnalyticsWorkflow getWorkflow(WorkflowName frontendName);

    void begin(WorkflowName frontendName, Map<ParameterName, Object> data);

    void recordSuccess(WorkflowName frontendName, Map<ParameterName, Object> data);

    void cancel(WorkflowName frontendName, Map<ParameterName, Object> data);

    /**
     * The failure reason travels as a separate string next to the parameter map, which may be
     * null.
     */
    void recordFailure(WorkflowName frontendName, String reason, Map<ParameterName, Object> data);
}

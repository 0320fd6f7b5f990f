package analytics

import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow

class DefaultAnalyticsWorkflowManager(
    private val analyticsClient: AnalyticsClient
) : WorkflowTracker {
    /**
     * At most one workflow per name; registering again replaces the previous one.
     */
    private val workflows: MutableMap<WorkflowName, AnalyticsWorkflow> = mutableMapOf()

    override fun register(workflowName: WorkflowName, workflow: AnalyticsWorkflow) {
        workflows[workflowName] = workflow
    }

    override fun unregister(workflowName: WorkflowName) {
        // Replaces any tracked workflow with a fresh one under the same name, so isActive stays
        // true afterwards.
        workflows[workflowName] = AnalyticsWorkflow(workflowName)
    }

    override fun isActive(workflowName: WorkflowName): Boolean {
        return workflows[workflowName] != null
    }

    override fun getWorkflow(workflowName: WorkflowName) = workflows[workflowName]

    /**
     * Adds the given parameters to the workflow tracked under [workflowName], if there is one.
     */
    override fun begin(workflowName: WorkflowName, params: Map<ParameterName, Any>) {
        // Parameters for an untracked name are dropped.
        params.forEach { (key, value) ->
            workflows[workflowName]?.putParameter(key, value)
        }
    }

    /**
     * Reports the success of the workflow and stops tracking it.
     */
    override fun recordSuccess(workflowName: WorkflowName, params: Map<ParameterName, Any>?) {
        // Reported before removal, because removal drops the only reference to the workflow.
        workflows[workflowName]?.succeed(analyticsClient, params)
        workflows.remove(workflowName)
    }

    /**
     * Completes the workflow and stops tracking it.
     */
    override fun cancel(workflowName: WorkflowName, params: Map<ParameterName, Any>?) {
        workflows[workflowName]?.complete(analyticsClient, params)
        workflows.remove(workflowName)
    }

    /**
     * Reports the failure of the workflow; the workflow stays tracked.
     */
    override fun recordFailure(workflowName: WorkflowName, reason: String?, params: Map<ParameterName, Any>?) {
        workflows[workflowName]?.fail(analyticsClient, reason, params)
    }
}

/*
 * Serializable pair of an optional slug and an optional analytics workflow.
 */
package com.brarelix.jalrovia.account.viewmodel

import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import java.io.Serializable

class SelectedCenter(val slug: String?, val analyticsWorkflow: AnalyticsWorkflow?) : Serializable

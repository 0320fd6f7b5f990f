/*
 * Drives the keep and delete choices of a park-plus migration screen through the use cases handed
 * to BaseViewModel, and exposes each outcome as its own Boolean LiveData. startWorkflow must run
 * first, because it creates the AnalyticsWorkflow that both actions put into their use case input
 * and that finishWorkflow completes.
 */
package miravan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import gallabex.ParkPlusAcceptUseCase
import gallabex.ParkPlusRejectUseCase

class MiraVanViewModel(
    private val analyticsClient: AnalyticsClient,
    keepMiraVanUSeCase: ParkPlusAcceptUseCase,
    deleteMiraVanUseCase: ParkPlusRejectUseCase
) : BaseViewModel(keepMiraVanUSeCase, deleteMiraVanUseCase) {

  private val keepResult = MutableLiveData<Boolean>()
  /**
   * A read-only view, so observers cannot post results themselves.
   */
  val keepResultLiveData: LiveData<Boolean> = keepResult

  private val deleteResult = MutableLiveData<Boolean>()
  val deleteResultLiveData: LiveData<Boolean> = deleteResult

  /**
   * Using it before startWorkflow throws UninitializedPropertyAccessException.
   */
  private lateinit var analyticsWorkflow: AnalyticsWorkflow

  /**
   * deleteResult is passed to submit as the holder that receives this use case's result.
   */
  fun deleteMiraVan() {
    submit(
        ParkPlusRejectUseCase.Input(analyticsWorkflow),
        ParkPlusRejectUseCase::class.java,
        deleteResult)
  }

  fun finishWorkflow() {
    analyticsWorkflow.complete(analyticsClient)
  }

  fun keepMiraVan() {
    submit(
        ParkPlusAcceptUseCase.Input(analyticsWorkflow),
        ParkPlusAcceptUseCase::class.java,
        keepResult)
  }

  fun startWorkflow() {
    // Each call replaces the workflow, so later actions and finishWorkflow use the newest one.
    analyticsWorkflow = AnalyticsWorkflow(WorkflowName.PARK_PLUS_MIGRATION)
  }
}

package com.brarelix.jalrovia.centerselection.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.brarelix.jalrovia.R
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.readExtra
import com.jalrovia.design.utils.navigate
import com.jalrovia.design.utils.setResultAndFinish
import javax.inject.Inject
import org.jetbrains.anko.intentFor

class ChooseCenterActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: ChooseCenterViewModel

    @Inject
    lateinit var resultViewModel: ResultViewModel

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    private var workflow: AnalyticsWorkflow? = null

    private var isFromAccount = false

    private var isLocationEnabled = true

    /**
     * Picks the screen names and analytics parameter per entry point. The workflow name is null
     * where no workflow is tracked.
     */
    enum class AnalyticsContext(
        val screenName: ScreenName,
        val regionScreenName: ScreenName,
        val context: ParameterValue?,
        val workflowName: WorkflowName?
    ) {
        SELECTED_CENTER(
            ScreenName.CENTER_SELECTION,
            ScreenName.CENTER_SELECTION_REGION,
            null,
            WorkflowName.CENTER_SELECTION
        ),
        PRIMARY_CENTER_ONBOARDING(
            ScreenName.PRIMARY_CENTER,
            ScreenName.PRIMARY_CENTER_SUBREGION,
            ParameterValue.ONBOARDING,
            null
        ),
        PRIMARY_CENTER_PROFILE(
            ScreenName.PRIMARY_CENTER,
            ScreenName.PRIMARY_CENTER_SUBREGION,
            ParameterValue.PROFILE,
            WorkflowName.EDIT_PRIMARY_CENTER
        );
    }

    override fun getLayoutResId() = R.layout.activity_container

    override fun setupActionBar(actionBar: ActionBar) {
        // The logo is hidden on every screen of this flow.
        findViewById<ImageView>(R.id.toolbar_logo).run { visibility = View.GONE }
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {

        val centers = intent.getParcelableArrayListExtra<RegionItem>(CENTERS)
        isFromAccount = intent.readExtra<Boolean?>(IS_FROM_ACCOUNT)?.run { this } ?: false
        isLocationEnabled = intent.readExtra<Boolean?>(IS_LOCATION_ENABLED)?.run { this } ?: true

        // False only when the centers extra is absent. In that case an empty array is sent below.
        val hasCenters = centers != null
        // This is the negation of the account flag, passed below as the last navigation argument.
        val isFromSaveUnsave = !(isFromAccount)
        val context = intent.readExtra<AnalyticsContext>(ANALYTICS_CONTEXT)?.run { this }
        // A missing slug becomes an empty string, so the screens always get a non-null value.
        val selectedSlug = intent.getStringExtra(SELECTED_CENTER_ARGS) ?: ""

        if (isLocationEnabled)
            navigateToCenterSelection(navController, hasCenters, centers, context, isFromSaveUnsave)
        else {
            // Required whenever location is disabled: a missing region extra makes this cast throw
            // before any screen is shown.
            val regionItem = intent.readExtra<RegionItem>(REGION_ITEM) as RegionItem
            navigateToCenterStateSelection(navController, regionItem, selectedSlug, context, isFromSaveUnsave)
        }

        // No top-level destinations are given, so the up arrow shows on every screen, including
        // the start one.
        setupActionBarWithNavController(navController, AppBarConfiguration.Builder().build())
    }

    /** Handle Android "back gesture" for centerSelectionFragment page**/
    override fun onBackPressed() {
        // The workflow completes only when leaving from the first screen. Going back from the
        // by-state screen just pops to it.
        if (getNavController().currentDestination?.id == (R.id.centerSelectionFragment)) {
            workflow?.complete(analyticsClient)
        }
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through onBackPressed, so the toolbar arrow and the back gesture end the
        // workflow the same way.
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These use the same extras and defaults as setupNavigation: not from account, location
        // enabled.
        isFromAccount = intent.readExtra<Boolean?>(IS_FROM_ACCOUNT)?.run { this } ?: false
        isLocationEnabled = intent.readExtra<Boolean?>(IS_LOCATION_ENABLED)?.run { this } ?: true
        // A workflow is created only when the context names one. PRIMARY_CENTER_ONBOARDING has
        // none, so that flow never sends succeed or complete events.
        intent.readExtra<AnalyticsContext>(ANALYTICS_CONTEXT)?.workflowName?.let { workflowName ->
            workflow = AnalyticsWorkflow(workflowName)
        }

        viewModel.data.observe(this@ChooseCenterActivity) {
            setResultAndFinish(true)
        }

        resultViewModel.slugSelected.observeEvent(this) { slug ->
            if (isFromAccount) {
                // In the account flow the slug and the workflow go back to the caller, and the
                // workflow is not marked succeeded here.
                val intent = Intent().apply {
                    putExtra(ARG_RESULT, slug)
                    putExtra(ARG_WORKFLOW, workflow)
                }
                setResultAndFinish(true, intent)
            } else {
                // Here the activity does not finish straight away. It finishes once selectCenter
                // makes viewModel.data emit.
                workflow?.succeed(analyticsClient)
                viewModel.selectCenter(slug)
            }
        }

        resultViewModel.regionSelected.observeEvent(this) { region ->
            navigateToCentersByState(region)
        }

        resultViewModel.cancelled.observeEvent(this) {
            // Cancelling ends the workflow without success and returns a negative result.
            workflow?.complete(analyticsClient)
            setResultAndFinish(false)
        }
    }

    /**
     * navigate between screens
     */

    private fun navigateToCenterSelection(
        navController: NavController,
        hasCenters: Boolean,
        list: ArrayList<RegionItem>?,
        context: AnalyticsContext?,
        isFromGeolocation: Boolean
    ) =
        navController.navigate(
            R.navigation.center_selection_nav_graph,
            CenterListDirections(
                hasCenters,
                list?.toTypedArray() ?: emptyArray(),
                context?.screenName ?: ScreenName.CENTER_SELECTION,
                context?.context.toString(),
                isFromGeolocation
            ).toBundle()
        )

    private fun navigateToCentersByState(regionItem: RegionItem) {
        val slug = intent.getStringExtra(SELECTED_CENTER_ARGS) ?: ""
        val context = intent.readExtra<AnalyticsContext>(ANALYTICS_CONTEXT)?.run { this }
        val isFromAccount = intent.readExtra<Boolean?>(IS_FROM_ACCOUNT)?.run { this } ?: false
        val isFromSaveUnsave = !(isFromAccount)
        val args = createFragmentArgs(regionItem, slug, context, isFromSaveUnsave)
        getNavController().run {
            navigate(
                R.id.centerSelectionFragment,
                R.id.centersByStateFragment,
                args
            )
        }
    }

    private fun navigateToCenterStateSelection(
        navController: NavController,
        regionItem: RegionItem,
        selectedSlug: String,
        context: AnalyticsContext?,
        isFromAccount: Boolean
    ) {
        val args = createFragmentArgs(regionItem, selectedSlug, context, isFromAccount)
        navController.navigate(R.navigation.center_state_selection_nav_graph, args)
    }

    private fun createFragmentArgs(
        regionItem: RegionItem,
        selectedSlug: String,
        context: AnalyticsContext?,
        isFromAccount: Boolean
    ): Bundle {

        return CenterSelectionArgs(
            regionItem.region.fullNameRes,
            regionItem.centers.toTypedArray(),
            selectedSlug,
            context?.regionScreenName ?: ScreenName.CENTER_SELECTION_REGION,
            context?.context.toString(),
            isFromAccount
        ).toBundle()
    }


    companion object IntentFactory {
        private const val ANALYTICS_CONTEXT = "analytics_context"
        private const val CENTERS = "centers"
        private const val SELECTED_CENTER_ARGS = "selected_center_slug"
        private const val IS_FROM_ACCOUNT = "is_from_account"
        private const val IS_LOCATION_ENABLED = "is_location_enabled"
        private const val REGION_ITEM = "regionItem"
        private const val ARG_RESULT = "ARG_RESULT"
        private const val ARG_WORKFLOW = "ARG_WORKFLOW"

        /**
         * When isLocationEnabled is false, regionItem must be non-null or setupNavigation fails.
         */
        fun createIntent(
            context: Context,
            analyticsContext: AnalyticsContext,
            centers: ArrayList<RegionItem>? = null,
            selectedSlug: String? = null,
            isFromAccount: Boolean = false,
            isLocationEnabled: Boolean = true,
            regionItem: RegionItem? = null
        ): Intent {
            return context.intentFor<ChooseCenterActivity>()
                .apply {
                    putExtra(ANALYTICS_CONTEXT, analyticsContext)
                    putParcelableArrayListExtra(CENTERS, centers)
                    putExtra(SELECTED_CENTER_ARGS, selectedSlug)
                    putExtra(IS_FROM_ACCOUNT, isFromAccount)
                    putExtra(IS_LOCATION_ENABLED, isLocationEnabled)
                    putExtra(REGION_ITEM, regionItem)
                }
        }
    }

}

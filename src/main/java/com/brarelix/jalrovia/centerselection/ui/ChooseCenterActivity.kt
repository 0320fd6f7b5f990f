/*
 * Runs the centre-selection flow: it reads the intent extras, chooses one of two navigation
 * graphs, gives region lists to CenterListViewModel and reacts to the choices that fragments
 * publish on CenterSelectionViewModel. When a centre is chosen, the account flow returns its slug
 * to the caller at once. Other flows call loadCenters instead, and the next emission of
 * centerListViewModel.data finishes the activity with RESULT_OK. Cancelling, or going back from
 * the first screen, completes the analytics workflow if there is one. Callers build the intent
 * with createIntent, whose extras keys match the ones read here.
 */
package com.brarelix.jalrovia.centerselection.ui

import analytics.WorkflowTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.databinding2.ActivityContainerBinding
import app.lifecycle2.observeNonNull
import app.tracking.AnalyticsClient
import app.ui.CenterSelectionInteractions
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import javax.inject.Inject

class ChooseCenterActivity : BaseChooseCenterActivity() {

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var centerSelectionInteractions: CenterSelectionInteractions

    @Inject
    lateinit var workflowTracker: WorkflowTracker

    /** Activity-scoped: the fragments publish the user's choices here (activityViewModels). */
    private val resultViewModel: CenterSelectionViewModel by viewModels()

    /** Holds the lists the state screens show and selects the chosen centre. */
    private val centerListViewModel: CenterListViewModel by viewModels()

    /**
     * Stays null when no AnalyticsContext was passed or the context has no workflowName, as with
     * PRIMARY_CENTER_ONBOARDING, so every use of it is null-safe.
     */
    private var workflow: AnalyticsWorkflow? = null

    /**
     * The defaults match the defaults used when reading the extras, and onCreate and
     * setupNavigation both assign it from the same extra.
     */
    private var isFromAccount = false

    private var isLocationEnabled = true

    /**
     * Each entry point gives the screen name for the first screen, the screen name for the region
     * screen, an optional context parameter and an optional workflow.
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

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override fun setupActionBar(actionBar: ActionBar) {
        // The logo is hidden on every screen of this flow (layouts without a logo have none).
        findViewById<ImageView?>(R.id.toolbar_logo)?.run { visibility = View.GONE }
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {

        // Null when the caller passed no centres; a non-null list sets fromOnboarding and turns
        // off suggestions.
        val centers = intent.getParcelableArrayListExtra<RegionItem>(CENTERS)
        isFromAccount = intent.getBooleanExtra(IS_FROM_ACCOUNT, false)
        isLocationEnabled = intent.getBooleanExtra(IS_LOCATION_ENABLED, true)

        // The regions given by the caller are shown instead of loading them.
        centers?.let { centerListViewModel.countryCenters = it }
        val context = analyticsContext()
        // An empty string stands for no preselected centre.
        val selectedSlug = intent.getStringExtra(SELECTED_CENTER_ARGS) ?: ""

        // createIntent sets this to true exactly when it got no selectedRegion, so the false
        // branch expects REGION_ITEM to be present.
        if (isLocationEnabled)
            navigateToCenterSelection(navController, centers != null, context)
        else {
            @Suppress("DEPRECATION")
            val regionItem = intent.getParcelableExtra<RegionItem>(REGION_ITEM) as RegionItem
            // The list is stored before setGraph, so it is already in place when the graph's start
            // fragment is created.
            centerListViewModel.stateCenters = regionItem.centers
            navigateToCenterStateSelection(navController, regionItem, selectedSlug, context)
        }

        // With an empty set of top-level destinations, every screen shows the up arrow, which
        // onSupportNavigateUp sends through onBackPressed.
        setupActionBarWithNavController(navController, AppBarConfiguration.Builder().build())
    }

    /** Handle Android "back gesture" for centerSelectionFragment page**/
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only backing out of the first screen completes the workflow; going back from a deeper
        // screen just pops the back stack.
        if (navController.currentDestination?.id == (R.id.centerSelectionFragment)) {
            workflow?.complete(analyticsClient)
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        @Suppress("DEPRECATION")
        onBackPressed()
        // Returning true reports the up event as handled, since onBackPressed already navigated or
        // finished.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFromAccount = intent.getBooleanExtra(IS_FROM_ACCOUNT, false)
        isLocationEnabled = intent.getBooleanExtra(IS_LOCATION_ENABLED, true)
        // A workflow is created only when the context names one; otherwise succeed and complete
        // below do nothing.
        analyticsContext()?.workflowName?.let { workflowName ->
            workflow = AnalyticsWorkflow(workflowName)
        }

        // The chosen centre is now the current one.
        centerListViewModel.data.observe(this) {
            // Any emission of data ends the activity, including the one that loadCenters triggers
            // after a centre is chosen.
            setResult(Activity.RESULT_OK)
            finish()
        }

        resultViewModel.center.observeNonNull(this) { item ->
            val slug = item.slug() ?: return@observeNonNull
            if (isFromAccount) {
                val intent = Intent().apply {
                    putExtra(ARG_RESULT, slug)
                    // The workflow is handed back to the caller instead of being completed here;
                    // it may be null.
                    putExtra(ARG_WORKFLOW, workflow)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Here the activity does not finish straight away. It finishes once loadCenters
                // makes centerListViewModel.data emit.
                workflow?.succeed(analyticsClient)
                // succeed is reported before loading, so the workflow is already marked successful
                // when data later finishes the activity.
                centerListViewModel.loadCenters(slug)
            }
        }

        resultViewModel.region.observeNonNull(this) { region ->
            navigateToCentersByState(region)
        }

        resultViewModel.country.observeNonNull(this) { country ->
            // Australia lists its states; another country lists its centres.
            centerListViewModel.countryCenters = country.states.ifEmpty { country.centers }
            navController.navigate(R.id.auStatesFragment)
        }

        // Cancelling completes the workflow without calling succeed, then returns RESULT_CANCELED
        // without data.
        resultViewModel.cancelled.observeNonNull(this) {
            workflow?.complete(analyticsClient)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Returns null when the extra is absent or is not an AnalyticsContext.
     */
    private fun analyticsContext(): AnalyticsContext? =
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(ANALYTICS_CONTEXT) as? AnalyticsContext)

    /** The slug of a centre row; other rows select nothing. */
    private fun CenterListItem2.slug(): String? = when (this) {
        is SuggestCenterItem -> slug
        is NzCenterItem -> slug
        else -> null
    }

    /**
     * navigate between screens
     */

    private fun navigateToCenterSelection(
        navController: NavController,
        hasCenters: Boolean,
        context: AnalyticsContext?
    ) =
        navController.setGraph(
            R.navigation.center_selection_nav_graph,
            CenterSelectionFragmentArgs(
                analyticsScreen = (context?.screenName ?: ScreenName.CENTER_SELECTION).name,
                analyticsContext = context?.context?.toString(),
                workflowName = context?.workflowName?.name,
                fromOnboarding = hasCenters,
                showSuggestions = !hasCenters && intent.getBooleanExtra(SHOW_ALL_CENTERS, true)
            ).toBundle()
        )

    private fun navigateToCentersByState(regionItem: RegionItem) {
        // Reuses the slug the caller passed, or an empty string, so that centre stays marked on
        // the region screen.
        val slug = intent.getStringExtra(SELECTED_CENTER_ARGS) ?: ""
        centerListViewModel.stateCenters = regionItem.centers
        navController.navigate(
            R.id.centersByStateFragment,
            createFragmentArgs(regionItem, slug, analyticsContext())
        )
    }

    private fun navigateToCenterStateSelection(
        navController: NavController,
        regionItem: RegionItem,
        selectedSlug: String,
        context: AnalyticsContext?
    ) {
        val args = createFragmentArgs(regionItem, selectedSlug, context)
        navController.setGraph(R.navigation.center_state_selection_nav_graph, args)
    }

    private fun createFragmentArgs(
        regionItem: RegionItem,
        selectedSlug: String,
        context: AnalyticsContext?
    ): Bundle {

        // The account flow hides details, because it returns the slug instead of showing the
        // centre.
        return CentersByStateFragmentArgs(
            stateRes = regionItem.state.fullNameRes,
            toolBarTitle = null,
            analyticsScreen = (context?.regionScreenName ?: ScreenName.CENTER_SELECTION_REGION).name,
            analyticsContext = context?.context?.toString(),
            selectedCenterSlug = selectedSlug,
            showDetails = !isFromAccount
        ).toBundle()
    }


    /**
     * These keys are shared between createIntent and the reads above; renaming one on only one
     * side silently falls back to the read default.
     */
    companion object IntentFactory {
        private const val ANALYTICS_CONTEXT = "analytics_context"
        private const val CENTERS = "centers"
        private const val SELECTED_CENTER_ARGS = "selected_center_slug"
        private const val COUNTRY_CODE = "country_code"
        private const val IS_FROM_ACCOUNT = "is_from_account"
        private const val IS_LOCATION_ENABLED = "is_location_enabled"
        private const val SHOW_ALL_CENTERS = "show_all_centers"
        private const val ALLOW_SKIP = "allow_skip"
        private const val REGION_ITEM = "regionItem"
        private const val ARG_RESULT = "ARG_RESULT"
        private const val ARG_WORKFLOW = "ARG_WORKFLOW"

        /**
         * A [selectedRegion] opens that region's centres straight away (location not used);
         * [centers] are shown instead of the suggestions loaded by location.
         */
        fun createIntent(
            context: Context,
            analyticsContext: AnalyticsContext,
            centers: ArrayList<RegionItem>? = null,
            selectedSlug: String? = null,
            countryCode: String? = null,
            isFromAccount: Boolean = false,
            showAllCenters: Boolean = true,
            allowSkip: Boolean = true,
            selectedRegion: RegionItem? = null
        ): Intent {
            return Intent(context, ChooseCenterActivity::class.java)
                .apply {
                    putExtra(ANALYTICS_CONTEXT, analyticsContext)
                    putParcelableArrayListExtra(CENTERS, centers)
                    putExtra(SELECTED_CENTER_ARGS, selectedSlug)
                    putExtra(COUNTRY_CODE, countryCode)
                    putExtra(IS_FROM_ACCOUNT, isFromAccount)
                    // Location is used only when no region was given; a region opens
                    // center_state_selection_nav_graph directly.
                    putExtra(IS_LOCATION_ENABLED, selectedRegion == null)
                    putExtra(SHOW_ALL_CENTERS, showAllCenters)
                    putExtra(ALLOW_SKIP, allowSkip)
                    putExtra(REGION_ITEM, selectedRegion)
                }
        }
    }

}

/*
 * Hosts the map screen inside a Compose view and wires it to the rest of the app. At view creation
 * it reads two feature flags into mapFeatures. It then passes the map state, controller, analytics
 * client and features down through composition locals, and draws MainMapScreen only while a centre
 * slug and id are both present. Store clicks open the store activity through one result launcher,
 * and each returned result goes to the callback saved for that launch. App events reload the map
 * when the centre changes; onResume hides parts of the app bar and onDestroyView shows them again.
 */
package com.brarelix.jalrovia.maps.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.centerselection.CenterPresenceManager
import app.contract.IntentContract
import app.featureconfig.FeatureManager
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.observeNonNull
import app.tracking.AnalyticsClient
import app.theme.Theme
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions
import app.ui.SearchState
import app.ui.helpers.applyFragmentTransition
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.utils.AnimationType
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.stores.R
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.ui.StoreActivity
import com.brarelix.jalrovia.stores.ui.StoreFragmentArgs

class MapsEntryFragment : MapsEntryFragmentBase() {

    /**
     * Each lateinit field here must be assigned before onCreateView or onResume reads it, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var appBarInteractions: AppBarInteractions

    lateinit var navDrawerInteractions: NavDrawerInteractions

    lateinit var featureManager: FeatureManager

    lateinit var analyticsClient: AnalyticsClient

    lateinit var centerPresenceManager: CenterPresenceManager

    lateinit var appEventPublisher: AppEventPublisher

    /**
     * Read on every access, so both are null while no centre is selected.
     */
    val centerName: String? get() = centerPresenceManager.selectedCenter?.slug
    val centerId: Int? get() = centerPresenceManager.selectedCenter?.zentarioVenueId

    /**
     * These are created once per fragment instance, so a new view built by a later onCreateView
     * gets the same state, controller and flags objects.
     */
    private val mapState = MapsViewState()
    private val mapController = MapController()
    private val mapFeatures = MapFeatures()

    /**
     * Arguments are parsed on first access of value; if the fragment has no arguments bundle at
     * that point, this throws IllegalStateException.
     */
    private val navArgsLazy: NavArgsLazy<MapsEntryFragmentArgs> = NavArgsLazy<MapsEntryFragmentArgs>(navArgsClass = MapsEntryFragmentArgs::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }

    private fun resolveNavArgs(): MapsEntryFragmentArgs = navArgsLazy.value

    private fun openStore(store: Store) {
        // Without a selected centre or a store slug, nothing is opened and the click is silently
        // dropped.
        val centerName = centerName ?: return
        val slug = store.slug ?: return
        val args = StoreFragmentArgs(
            centerName,
            slug,
            ParameterValue.MAP.toString(),
            store.correlationId
        )
        val storeIntent = StoreActivity.createIntent(requireContext(), store.title, args.toBundle())
        // The lambda is pushed onto callbackStack and runs when StoreActivity returns a result.
        storeIntent.startAnotherActivity(AnimationType.SLIDE_UP) { result ->
            onStoreResult(result)
        }
    }

    /**
     * Store results arrive here but are currently ignored.
     */
    private fun onStoreResult(result: ActivityResult) {
    }

    /**
     * Pending callbacks are kept in last-in, first-out order: if launch A and then launch B are
     * both pending, the first result to arrive is given to B's callback.
     */
    private val callbackStack = ArrayDeque<(result: ActivityResult) -> Unit>()

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment reaches STARTED.
     */
    private val activityResultLauncher = registerForActivityResult(IntentContract()) { result ->
        handleActivityResult(result)
    }

    private fun onAppEvent(event: AppEvent) {
        when(event) {
            AppEvent.CENTER_CHANGED -> {
                // The current map is popped and the map graph is opened again, so the screen
                // reloads for the new center; a link's landmark or store keeps its focus.
                findNavController().popBackStack()
                findNavController().navigate(R.id.new_stores_map_nav_graph, arguments)
            }
            else -> {
                // Ignore other events
            }
        }
    }

    /**
     * The callback is pushed before launch so it is already on the stack when the result comes
     * back.
     */
    private fun Intent.startAnotherActivity(animationType: AnimationType, callback: (result: ActivityResult) -> Unit) {
        putExtra("INTENT_ANIMATION", animationType)
        callbackStack.add(callback)
        activityResultLauncher.launch(this)
        this@MapsEntryFragment.applyFragmentTransition(animationType)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // A result with no pending callback is ignored instead of throwing.
        callbackStack.removeLastOrNull()?.invoke(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Comparing with == true turns both a null and a false flag value into false.
        mapFeatures.wayfindingEnabled = featureManager.getFeature(Boolean::class.java, Feature.WayFinding).value == true
        mapFeatures.amenitiesEnabled = featureManager.getFeature(Boolean::class.java, Feature.Amenities).value == true

        // Because the observer is bound to viewLifecycleOwner, events stop being delivered once
        // the view is destroyed.
        appEventPublisher.events().observeNonNull(viewLifecycleOwner) { event ->
            onAppEvent(event)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                Theme {
                    CompositionLocalProvider(
                        LocalMapCameraState provides mapState,
                        LocalMapController provides mapController,
                        LocalMapProvider provides analyticsClient,
                        LocalMapOptions provides mapFeatures
                    ) {
                        // These locals shadow the properties and re-read the centre each time this
                        // block composes. If either is null, the screen stays empty.
                        val centerName = centerName ?: return@CompositionLocalProvider
                        val centerId = centerId ?: return@CompositionLocalProvider
                        // The landmark id is passed on as the wayfinding destination and the store
                        // map id as the category.
                        val navArgs = resolveNavArgs()
                        MainMapScreen(
                            centerSlug = centerName,
                            centerId = centerId,
                            wayfindingDestinationId = navArgs.landmarkId,
                            categoryId = navArgs.storeMapId,
                            onStoreClicked = { store ->
                                // Detail page
                                openStore(store)
                            },
                            onMenuClicked = { navDrawerInteractions.openNavDrawer() }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the hiding done in onResume.
        appBarInteractions.setToolbarVisibility(true)
        appBarInteractions.setCollapsingVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from StoreActivity, so the app bar is
        // hidden again each time the map comes back to the front.
        appBarInteractions.setSearchBarState(SearchState.FocusedSearchState)
        appBarInteractions.setToolbarVisibility(false)
        appBarInteractions.clear()
        appBarInteractions.setCollapsingVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle; while the view exists, back calls
        // navDrawerInteractions.onBackPressed() instead of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navDrawerInteractions.onBackPressed()
        }
    }
}

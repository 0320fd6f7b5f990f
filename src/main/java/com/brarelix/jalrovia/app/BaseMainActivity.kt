/*
 * Hosts the app's main navigation shell: a drawer NavigationView, a collapsing toolbar with a
 * search field, and a NavController whose graph is picked per region and then extended with debug
 * and gift card graphs. Many injected interaction objects expose LiveData streams, and
 * observeViewModels turns each emission into a navigation call or the launch of another activity
 * whose result returns through a startAnotherActivity callback. Every incoming intent, at creation
 * and through onNewIntent, goes through handleIntent. handleIntent either dispatches a parsed deep
 * link action, lets the NavController consume the intent, or opens an https URI in a custom tab.
 * Feature flags from featureManager decide which drawer items show and whether promo scanning and
 * the center change nudge run. Most lateinit dependencies are read during onCreate, so they must
 * be assigned before it runs.
 */
package com.brarelix.jalrovia.app

import app.profile.StateTriggers
import app.profile.MarketingViewModel
import app.profile.SelectedCenterState
import com.brarelix.jalrovia.design.dialog.BottomNudgeDialogFragment
import app.tracking.AnalyticsClient
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.ui.AppBarInteractions
import app.ui.CenterSelectionInteractions
import app.ui.NavDrawerInteractions
import app.ui.SearchState
import app.ui.CustomTabsLauncher
import app.promo.PromoViewModel
import app.centerselection.CenterPresenceManager
import com.google.android.material.navigation.NavigationView
import com.brarelix.jalrovia.account.ui.MemberCardFragmentArgs
import com.brarelix.jalrovia.account.viewmodel.SelectedCenter
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.common.remoteconfig.FaqExternalUrls
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.BaseBindingActivity
import com.brarelix.jalrovia.design.arch.ViewBindingFragment
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity
import com.brarelix.jalrovia.maps.ui.MapsEntryFragmentArgs
import com.brarelix.jalrovia.onboarding.addplate.RegisterNumberPlateActivity
import com.brarelix.jalrovia.onboarding.addplate.RegisterPlateResult
import com.brarelix.jalrovia.parking.home.ui.LocationPermissionInteraction
import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragmentArgs
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity
import com.brarelix.jalrovia.parking.ui.ParkingUiUtil
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentArgs
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragmentArgs
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel
import com.brarelix.jalrovia.stores.ui.StoreFragmentArgs
import com.brarelix.jalrovia.today.ui.TodayFragment
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import com.brarelix.jalrovia.velronor.ui.VelroNorDetailFragmentArgs
import databinding.ActivityMainBinding
import app.deeplink.DeepLinkHandler.DeepLinkAction
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.observeNonNull
import app.ui.helpers.bindSearchState
import app.ui.helpers.bindToolbarState
import app.ui.helpers.setDrawerListener
import app.analytics.ImpressionReporter
import app.location.LocationPermissions
import app.store.StoreSelector
import app.environment.RegionSelectionManager
import app.giftcard.GiftCardStatus
import app.stores.StoresInteractions
import timber.log.Timber
import app.util.BranchLinkHandler
import androidx.core.os.bundleOf
import app.util.tag
import app.velronor.VelroNorInteractions

abstract class BaseMainActivity : BaseBindingActivity<ActivityMainBinding>() {

    /**
     * Read only when the FAQ drawer item is tapped, to pick the URL for the current region.
     */
    lateinit var regionSelectionManager: RegionSelectionManager

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes. State
     * that must also survive process death goes through saveState and restoreState.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Read once, on first access, from the intent the activity was started with. A missing extra
     * means false. Because it is lazy, an intent stored later by handleIntent never changes it.
     */
    private val isNewUserExtra: Boolean by lazy {
        intent.getBooleanExtra("ARG_IS_NEW_USER", false)
    }

    /**
     * Lazy, so the one instance added in onCreate is the same object onDestroy removes;
     * removeTextChangedListener only detaches the exact listener that was added. Each edit
     * forwards the whole current text, or an empty string for null, to appBarInteractions.
     */
    private val searchWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                appBarInteractions.setQueryText(s?.toString().orEmpty())
            }
        }
    }

    // Whether the previous destination was the home screen
    private var previousWasHome: Boolean? = null

    /**
     * Its signedOut stream starts onboarding in a fresh task, and its parkingTransactions stream
     * is forwarded to parkingInteractions.
     */
    lateinit var accountInteractions: StateTriggers

    /**
     * Used in a round trip: its optMarketing choice goes to viewModel.submitMarketingOptIn, and
     * viewModel.optMarketingResult comes back to it through setNotificationResult.
     */
    lateinit var notificationPrefInteractions: MarketingViewModel

    /**
     * Its primary center requests open ChooseCenterActivity, and the chosen code returns to it
     * through setSelectedCenter.
     */
    lateinit var changePrimaryCenterInteractions: SelectedCenterState

    lateinit var locationPermissionInteraction: LocationPermissionInteraction

    lateinit var parkingInteractions: ParkingInteractions

    lateinit var storesInteractions: StoresInteractions

    /**
     * Flushed when the drawer closes and whenever memberCardFragment becomes the current
     * destination.
     */
    lateinit var impressionTracker: ImpressionReporter

    lateinit var analyticsClient: AnalyticsClient

    lateinit var promosStoreInteractions: StoreSelector

    lateinit var promoInteractions: VelroNorViewModel

    lateinit var navDrawerInteractions: NavDrawerInteractions

    lateinit var cameraInteractions: PromoViewModel

    lateinit var velroNorInteractions: VelroNorInteractions

    /**
     * Supplies the selected center read by the drawer title, the centre map item, the center nudge
     * and the ChooseCenterActivity launch. A null selectedCenter means no center is chosen.
     */
    lateinit var centerPresenceManager: CenterPresenceManager

    lateinit var centerSelectionInteractions: CenterSelectionInteractions

    /**
     * Its two search bar streams are observed only between onResume and onPause. The watcher and
     * the focus listener push changes into it.
     */
    lateinit var appBarInteractions: AppBarInteractions

    lateinit var appEventPublisher: AppEventPublisher

    lateinit var websiteEnvironment: WebsiteEnvironment

    /**
     * Assigned in setupNavigation and read by onSupportNavigateUp, so setupNavigation must have
     * run before any up navigation.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override val bindingInflater: (LayoutInflater) -> ViewBinding = ActivityMainBinding::inflate

    /**
     * Order matters. The task description and the light theme are applied before super.onCreate,
     * so the theme is in place before any view is inflated. Then observers are wired, view model
     * state is restored or started, and the gift card check begins. The launch intent is handled
     * only once the NavController has a current destination.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        setTaskDescriptionCompat()
        setTheme(R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)

        observeViewModels()

        val searchEditText = binding.collapsingToolbar.edtSearch

        searchEditText.addTextChangedListener(searchWatcher)

        // Only gaining focus changes state, to FocusedSearchState. Losing focus does nothing here.
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) appBarInteractions.setSearchBarState(SearchState.FocusedSearchState)
        }

        viewModel.apply {
            // A recreated activity restores saved state instead of checking again. So the payment
            // nudge check runs only on a fresh launch, and it uses the new-user flag from the
            // launch intent.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState)
            } else {
                checkPaymentNudge(isNewUserExtra)
            }
            isLoading.observe(this@BaseMainActivity) { isLoading ->
                showProgress(isLoading)
            }
            // Only true shows the nudge. A false value is ignored and does not dismiss one already
            // open.
            showPaymentNudge.observeNonNull(this@BaseMainActivity) { showNudge ->
                if (showNudge) showAddPaymentNudge()
            }
            // Each non-null center the view model emits is offered as a switch through
            // showCenterChangeNudge.
            selectedCenter.observeNonNull(this@BaseMainActivity) { center: Center ->
                showCenterChangeNudge(center)
            }
            // A gift card status can add the gift cards graph and menu item, then navigate to it;
            // see updateNavMenuItem.
            hasGiftCard.observeNonNull(this@BaseMainActivity) { state ->
                updateNavMenuItem(state)
            }
        }

        // Runs on every creation with false. The activation result path in openGiftCardActivation
        // passes true instead.
        viewModel.checkHasGiftCard(false)

        viewModel.optMarketingResult.observeNonNull(this) { result ->
            notificationPrefInteractions.setNotificationResult(result)
        }

        // Only FORCE_LOG_OUT and CENTER_CHANGED lead to action in onAppEvent. Other events are
        // ignored.
        appEventPublisher.events.observeNonNull(this) { event ->
            onAppEvent(event)
        }
        // A finished sign-out (a forced one too) hands over to onboarding through accountInteractions.
        viewModel.signOutResult.observeNonNull(this) { accountInteractions.triggerSignedOut() }

        // Impressions gathered while the drawer was open are flushed as soon as it closes.
        binding.drawerLayout.setDrawerListener(onClosed = {
            impressionTracker.flushAll()
        })

        // If the graph has no current destination yet, the launch intent is skipped here. Later
        // intents still reach handleIntent through onNewIntent.
        if (navController.currentDestination != null) {
            handleIntent(intent)
        }

        navController.apply {
            // Entering memberCardFragment flushes impressions. Any other destination reports a
            // screen view for the current fragment, but only when previousWasHome is true.
            // previousWasHome then records whether the back stack top is memberCardFragment.
            // Example: memberCardFragment followed by any other screen tracks that screen; two
            // non-member screens in a row track nothing. Because the field starts null, the first
            // change never tracks.
            addOnDestinationChangedListener { _, dest, _ ->
                if (dest.id == R.id.memberCardFragment) {
                    impressionTracker.flushAll()
                } else if (previousWasHome == true) {
                    (currentFragment as? ViewBindingFragment<*, *>)?.trackScreen()
                }
                previousWasHome = currentBackStackEntry?.destination?.id == R.id.memberCardFragment
            }
        }
    }

    override fun onDestroy() {
        // Detaches the lazily created watcher that onCreate attached.
        binding.collapsingToolbar.edtSearch.removeTextChangedListener(searchWatcher)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent takes the same handleIntent path as the launch intent, but without the
        // current-destination check made in onCreate.
        handleIntent(intent)
    }

    override fun onPause() {
        // Removes the observers added in onResume. onResume passes new lambdas each time, so
        // without this removal every resume would add one more observer binding the toolbar again.
        appBarInteractions.observeSearchBarStates().removeObservers(this)
        appBarInteractions.observeSearchRequests().removeObservers(this)
        // This dismisses whatever dialog carries the BottomNudgeDialogFragment class name as its tag, so
        // any such alert open at pause is closed.
        dismissProgressFragment()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with false. The true variant runs only after a number plate is
        // registered and confirmed.
        viewModel.refreshUserData(false)
        appBarInteractions.observeSearchBarStates().observeNonNull(this) { state ->
            binding.collapsingToolbar.bindSearchState(state)
        }
        appBarInteractions.observeSearchRequests().observeNonNull(this) { state ->
            binding.collapsingToolbar.bindToolbarState(state)
        }
    }

    /**
     * FORCE_LOG_OUT starts a sign-out. The signOutResult observer in onCreate then calls
     * triggerSignedOut. CENTER_CHANGED refreshes the center title, the parking item and the two
     * map items.
     */
    private fun onAppEvent(event: AppEvent) {
        when (event) {
            AppEvent.FORCE_LOG_OUT -> {
                viewModel.signOut(this, false)
            }
            AppEvent.CENTER_CHANGED -> {
                updateCenterMenuTitle()
                updateTransactionsItem()
                updateMenuVisibility()
            }
            else -> {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes its own state into the same bundle that onCreate later passes to
        // restoreState.
        viewModel.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // On a top-level destination, navigateUp opens the drawer set as the openable layout;
        // elsewhere it pops the back stack. If neither applies, the default handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Builds the graph and the drawer from the region config. The region graph is set first and
     * the debug destinations are merged into it. The region, common and debug menus are then
     * inflated in that order. Item visibility and the center title are updated last, once the
     * items exist. The listed destinations plus the region's rewards home are top level, so they
     * show the drawer toggle instead of an up arrow.
     */
    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        val config = viewModel.regionConfig
        navController.setGraph(config.navGraph)
        val navGraph: NavGraph = navController.navInflater.inflate(R.xml.debug_nav_graph)

        // addAll moves the inflated debug nodes into the current graph, so they are reachable from
        // the same NavController.
        navController.graph.addAll(navGraph)

        val navigationView: NavigationView = binding.navView

        navigationView.inflateMenu(config.navDraw)
        navigationView.inflateMenu(R.menu.common_nav_drawer)
        navigationView.inflateMenu(R.menu.debug_nav_drawer)

        // onPlaceholder handles drawer items that have no matching destination, such as
        // change_center, center_map, faq and member_card.
        navigationView.setupNavigationView(navController, ::onPlaceholder)
        navigationView.setupVersionItem()
        updateCenterMenuTitle()

        val appNavConfiguration = AppBarConfiguration.Builder(
            R.id.todayFragment,
            R.id.categoriesFragment,
            R.id.parkingHomeFragment,
            R.id.emptyParkingHomeFragment,
            R.id.cardsFragment,
            R.id.accountFragment,
            R.id.loyaltyProgramsFragment,
            config.rewardsHomeId
        ).setOpenableLayout(binding.drawerLayout).build()

        appBarConfiguration = appNavConfiguration
        setupActionBarWithNavController(navController, appBarConfiguration)

        updateTransactionsItem()
        updateMenuVisibility()
        updateRewardsItem()
        updateLoyaltyMenuItem()
    }

    /**
     * Replaces the listener set by setupWithNavController. Navigation is tried first, then
     * onItemSelected is always called as well. An item counts as handled if either succeeds, and
     * that closes the drawer. The listener returns only the navigation result, so an item handled
     * only by onItemSelected returns false and is not shown as checked.
     */
    private fun NavigationView.setupNavigationView(
        navController: NavController,
        onItemSelected: ((MenuItem) -> Boolean)?
    ) {
        setupWithNavController(navController)
        setNavigationItemSelectedListener { item ->
            val handled = NavigationUI.onNavDestinationSelected(item, navController)
            val handledByCaller = onItemSelected != null && onItemSelected(item)
            if (handled || handledByCaller) {
                // Close any drawer that hosts this navigation view
                var parent = this.parent
                // Walks up the view tree and closes this view in any DrawerLayout ancestor. The
                // walk stops at the ancestor whose own parent is null.
                while (parent.parent != null) {
                    if (parent is DrawerLayout) {
                        parent.closeDrawer(this)
                    }
                    parent = parent.parent
                }
            }
            handled
        }
    }

    /**
     * Sets the label, icon and colour shown for this task in recents. From API 28 the icon is
     * passed as a resource id. Older versions take a decoded Bitmap instead.
     */
    private fun setTaskDescriptionCompat() {
        val description = if (Build.VERSION.SDK_INT >= 28) {
            ActivityManager.TaskDescription(
                getString(R.string.app_name),
                R.mipmap.ic_launcher_round,
                ContextCompat.getColor(this, R.color.smoke)
            )
        } else {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            ActivityManager.TaskDescription(
                getString(R.string.app_name),
                bitmap,
                ContextCompat.getColor(this, R.color.smoke)
            )
        }
        setTaskDescription(description)
    }

    /**
     * Shows the add payment bottom nudge and records one workflow outcome. PRIMARY opens the add
     * payment screen and marks the workflow succeeded. Any other result, dismissal included,
     * cancels it.
     */
    private fun showAddPaymentNudge() {
        val workflow = AnalyticsWorkflow(WorkflowName.NUDGE_PARKING_ADD_PAYMENT)
        BottomNudgeDialogFragment.show(
            supportFragmentManager,
            AlertModel(
                this,
                getString(R.string.add_payment_nudge_title),
                getString(R.string.add_payment_nudge_message),
                R.drawable.illustration_autopay_light,
                R.string.button_add_payment_method,
                R.string.button_not_now
            )
        ) { result ->
            when (result) {
                AlertResult.PRIMARY -> {
                    openAddPaymentMethod()
                    workflow.succeed(analyticsClient)
                }
                else ->
                    workflow.cancel(analyticsClient)
            }
        }
    }

    /*****************
     * Page Routing
     ****************/
    private fun openVelroNor(
        sourceId: String,
        type: VelroNorItemType,
        centerSlug: String,
        validFrom: Int,
        validTo: Int,
        isNavigateToPromo: Boolean,
        trigger: ParameterValue,
    ) {
        // The item type and the trigger are passed as strings. The validity window and the promo
        // flag pass through unchanged.
        navController.navigate(
            R.id.whats_happening_nav_graph,
            VelroNorDetailFragmentArgs(
                id = sourceId,
                centerSlug = centerSlug,
                type = type.toString(),
                validFrom = validFrom,
                validTo = validTo,
                isPromoScanFromOutside = isNavigateToPromo,
                workflowContext = trigger.toString()
            ).toBundle()
        )
    }

    private fun openStore(centerSlug: String, storeSlug: String, context: String) {
        // Inclusive pop: todayFragment itself is removed before the store screen is pushed.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.todayFragment, true).build()
        navController.navigate(
            R.id.store_nav_graph,
            StoreFragmentArgs(centerSlug, storeSlug, context).toBundle(),
            navOptions
        )
    }

    /**
     * Does nothing when the PromosScanning flag is off or unset. Otherwise the current destination
     * is popped and the promos graph is pushed in its place. A non-null centerCode overrides
     * centerSlug, a null storeCode becomes empty, and store title and directions are always empty.
     * Example: centerCode null and centerSlug "abc" give centreSlug "abc". In the parameter list
     * validTo comes before validFrom, and callers pass them in that order.
     */
    private fun openPromoLoading(
        promoId: String,
        validTo: Int,
        validFrom: Int,
        centerSlug: String,
        trigger: String,
        centerCode: String?,
        storeCode: String?,
        tacCode: String?
    ) {
        if (isPromosScanningEnabled()) {
            navController.popBackStack()
            navController.navigate(
                R.id.promos_nav_graph,
                PromosLoadingFragmentArgs(
                    offerId = promoId,
                    centreSlug = centerCode ?: centerSlug,
                    validFrom = validFrom,
                    validTo = validTo,
                    workflowContext = trigger,
                    storeTitle = "",
                    storeDirections = "",
                    storeSlug = storeCode ?: ""
                ).toBundle()
            )
        }
    }

    private fun openMap(centerSlug: String, landmarkId: String?) {

        // The center from the link is saved before navigating. Then the current destination is
        // replaced by the map graph, with landmarkId passed through even when null.
        viewModel.saveCenter(centerSlug)

        navController.popBackStack()
        navController.navigate(
            R.id.new_stores_map_nav_graph,
            MapsEntryFragmentArgs(landmarkId = landmarkId).toBundle()
        )
    }

    private fun openPromoScanResult(it: PromoViewModel.CameraResult) {
        // Missing uri, title, description or slug values become empty strings.
        navController.navigate(
            R.id.promotion_entry_nav_graph,
            PromotionEntryFragmentArgs(
                url = it.intent.getStringExtra("uri") ?: "",
                storeTitle = it.storeTitle ?: "",
                storeDescription = it.storeDescription ?: "",
                storeSlug = it.storeSlug ?: ""
            ).toBundle()
        )
    }

    /*****************
     * Parking
     ****************/
    private fun isAuParkingEnabled() =
        featureManager.getFeature(Boolean::class.java, Feature.AuParking).value == true

    private fun updateTransactionsItem() {
        // Shows parking only when AuParking is explicitly true. The ?. leaves menus without this
        // item untouched.
        binding.navView.menu.findItem(R.id.parking_nav_graph)
            ?.setVisible(isAuParkingEnabled())
    }

    private fun openAddPaymentMethod() {
        // Only RESULT_OK opens the parking graph. A cancelled flow leaves navigation where it was.
        startAnotherActivity(AddPaymentMethodActivity.newIntent(this, true)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navController.navigate(R.id.parking_nav_graph)
            }
        }
    }

    private fun showLocationPermissionDialog() {
        showAlert(
            title = getString(R.string.location_disabled_title),
            message = getString(R.string.location_disabled_message),
            action = R.string.location_disabled_action
        ) {
            openLocationPermissionEnabler()
        }
    }

    /**
     * Shared by the two location prompts, so it always uses the location illustration and the
     * location dismiss label. Only a PRIMARY result runs onPrimary; dismissal and any other result
     * do nothing.
     */
    private fun showAlert(title: String, message: String, action: Int, onPrimary: () -> Unit) {
        BottomNudgeDialogFragment.show(
            supportFragmentManager,
            AlertModel(this, title, message, R.drawable.illustration_location_light, action, R.string.location_prompt_dismiss)
        ) { result ->
            when (result) {
                AlertResult.PRIMARY -> {
                    onPrimary()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Three cases. With permission granted, a prompt appears only when GPS is off. Without
     * permission, a rationale appears if the system says one should be shown for fine location.
     * Otherwise the location-disabled dialog appears. Both prompts lead to the same enabler
     * screen.
     */
    private fun checkLocationPermission() {

        when {
            LocationPermissions.hasLocationPermissions(this) -> {
                if (!LocationPermissions.isGpsEnabled(this)) {
                    showLocationPermissionDialog()
                }
            }
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showLocationRationale()
            }
            else -> {
                showLocationPermissionDialog()
            }
        }
    }

    private fun showLocationRationale() {
        showAlert(
            title = getString(R.string.main_location_rationale_title),
            message = getString(R.string.main_location_rationale_message),
            action = R.string.main_location_rationale_action
        ) {
            openLocationPermissionEnabler()
        }
    }

    private fun openLocationPermissionEnabler() {
        // The enabler's result is ignored. Any change is picked up through other streams.
        startAnotherActivity(LocationPermissionEnablerActivity.createIntent(this, true)) {
        }
    }

    private fun isNativeMapEnabled() =
        featureManager.getFeature(Boolean::class.java, Feature.NativeMap).value == true

    private fun updateMenuVisibility() {
        // Exactly one of the two items is visible at a time. center_map is the item that
        // onPlaceholder handles by opening the web centre map.
        val isMapEnabled = isNativeMapEnabled()
        binding.navView.menu.findItem(R.id.new_stores_map_nav_graph)?.setVisible(isMapEnabled)
        binding.navView.menu.findItem(R.id.center_map)?.setVisible(!isMapEnabled)
    }

    private fun isChangeCenterNudgeEnabled(): Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.ChangeCenterNudge).value == true

    /**
     * As with the other flag checks here, only an explicit true enables the feature. A null value
     * counts as off.
     */
    private fun isPromosScanningEnabled(): Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.PromosScanning).value == true

    /*****************
     * Loyalty
     ****************/
    private fun isLoyaltyProgramEnabled() =
        featureManager.getFeature(Boolean::class.java, Feature.LoyaltyProgramIsEnabled).value == true

    private fun updateLoyaltyMenuItem() {
        // The loyalty item's visibility follows LoyaltyProgramIsEnabled, checked when navigation
        // is set up.
        binding.navView.menu.findItem(R.id.loyalty_cards_nav_graph)?.setVisible(isLoyaltyProgramEnabled())
    }

    /******************
     * Nav Menu Items
     ******************/

    private fun isMemberRewardsEnabled() =
        featureManager.getFeature(Boolean::class.java, Feature.MemberRewards).value == true

    private fun updateRewardsItem() {
        // The rewards item's visibility follows MemberRewards. The rewards home id from the region
        // config is still registered as top level either way.
        binding.navView.menu.findItem(R.id.rewards_nav_graph)?.setVisible(isMemberRewardsEnabled())
    }

    /*****************
     * Handlers
     ****************/

    private fun onPlaceholder(item: MenuItem): Boolean {
        // Returns true for the four ids it knows, even when center_map finds no selected center
        // and opens nothing. Any other id returns false, so setupNavigationView treats that item
        // as not handled by this caller.
        when (item.itemId) {
            R.id.center_map -> {
                // The centre map page is the selected center's URL with "centre-map/" appended,
                // opened in a custom tab.
                centerPresenceManager.selectedCenter?.code?.let { centerCode ->
                    analyticsClient.trackScreen(ScreenName.CENTER_MAP)
                    CustomTabsLauncher.openUrlInActivity(this, websiteEnvironment.centerUrl(centerCode).append("centre-map/").toString())
                }
            }
            R.id.change_center -> {
                openChooseCenter()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.faq -> {
                // The region picks its field of the flag's value. If the value or that field is
                // null, the URL falls back to the website URL plus faq_path.
                val url = when (regionSelectionManager.region) {
                    Region.NewZealand -> {
                        featureManager.getFeature(FaqExternalUrls::class.java, Feature.FAQExternalURLs).value
                            ?.newZealand
                    }
                    Region.Australia -> {
                        featureManager.getFeature(FaqExternalUrls::class.java, Feature.FAQExternalURLs).value
                            ?.australia
                    }
                } ?: websiteEnvironment.websiteUrl().append(getString(R.string.faq_path)).toString()

                analyticsClient.trackScreen(ScreenName.FAQ)
                CustomTabsLauncher.openUrlInActivity(this, url, true)
            }
            // Opens the member card with NAVIGATION as its analytics source.
            R.id.member_card -> navController.navigate(R.id.member_card_nav_graph, MemberCardFragmentArgs(ParameterValue.NAVIGATION.toString()).toBundle())
            else -> return false
        }
        return true
    }

    /**
     * The gift cards graph and menu item are added at most once: the first time a status shows a
     * recipient, after which findItem stops returning null. Navigation happens for any status with
     * hasGiftCard while the item exists. So a status with hasGiftCard but not isRecipient
     * navigates only if an earlier status already added the item.
     */
    private fun updateNavMenuItem(state: GiftCardStatus) {
        val navigationView = binding.navView
        if (navigationView.menu.findItem(R.id.giftcards_nav_graph) == null && state.isRecipient) {
            navController.graph.addAll(navController.navInflater.inflate(R.xml.giftcards_combined_nav_graph))

            // Add item to nav
            navigationView.menu.add(
                0,
                R.id.giftcards_nav_graph,
                200,
                R.string.title_gift_cards
            ).setIcon(R.drawable.ic_giftcard)
        }

        if (navigationView.menu.findItem(R.id.giftcards_nav_graph) != null && state.hasGiftCard) {
            navController.navigate(R.id.giftcards_nav_graph)
        }
    }

    private fun openChooseCenter() {
        // With no selected center the code becomes "". A null country reaches the intent as an
        // empty string as well.
        val selectedCenterCode = centerPresenceManager.selectedCenter?.code ?: ""
        val selectedCountryCode = centerPresenceManager.selectedCenter?.country
        startAnotherActivity(
            ChooseCenterActivity.createIntent(
                this@BaseMainActivity,
                ChooseCenterActivity.AnalyticsContext.SELECTED_CENTER,
                null,
                selectedCenterCode,
                selectedCountryCode?.toString() ?: ""
            )
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Non-inclusive pop back to todayFragment, only after a center was actually chosen.
                navController.popBackStack(R.id.todayFragment, false)
            }
        }
    }

    /**
     * Offers the switch only when the suggested center has both a non-empty name and a non-empty
     * code. previousCenter is read before the dialog opens, so analytics record the center
     * selected at that moment. PRIMARY switches. SECONDARY also tells the view model the
     * suggestion was dismissed. Any other result only cancels the workflow.
     */
    private fun showCenterChangeNudge(center: Center) {
        val centerName = center.name
        val centerCode = center.code
        val previousCenter = centerPresenceManager.selectedCenter?.code ?: ""
        val workflow = AnalyticsWorkflow(WorkflowName.NUDGE_SELECTED_CENTER)
        if (!centerName.isNullOrEmpty() && !centerCode.isNullOrEmpty()) {
            BottomNudgeDialogFragment.show(
                supportFragmentManager,
                AlertModel(
                    this,
                    getString(R.string.center_nudge_title, centerName),
                    getString(R.string.center_nudge_message),
                    R.drawable.illustration_location_light,
                    R.string.center_nudge_switch,
                    R.string.center_nudge_stay
                )
            ) { result ->
                when (result) {
                    AlertResult.PRIMARY -> switchCenter(workflow, previousCenter, centerCode)
                    AlertResult.SECONDARY -> {
                        viewModel.dismissCenterSuggestion()
                        workflow.cancel(analyticsClient)
                    }
                    else -> workflow.cancel(analyticsClient)
                }
            }
        }
    }

    /**
     * Saves the target center, then completes the workflow with both codes. Example: moving from
     * "A" to "B" records PREVIOUS_CENTER A and TARGET_CENTER B. With no earlier center,
     * PREVIOUS_CENTER is empty.
     */
    private fun switchCenter(workflow: AnalyticsWorkflow, previousCenter: String, targetCenter: String) {
        viewModel.saveCenter(targetCenter)
        workflow.complete(
            analyticsClient,
            mapOf(
                ParameterName.PREVIOUS_CENTER to previousCenter,
                ParameterName.TARGET_CENTER to targetCenter
            )
        )
    }

    private fun updateCenterMenuTitle() {
        // The center name lives in the change_center item's action view. Without a selected
        // center, the placeholder menu_select_center is shown instead.
        val item = binding.navView.menu.findItem(R.id.change_center)
        item?.actionView?.findViewById<TextView>(R.id.centerName)?.let { textView ->
            textView.text = centerPresenceManager.selectedCenter?.name ?: getString(R.string.menu_select_center)
        }
    }

    /**
     * Dispatches the four action kinds that isDeepLinkAction accepts. Any other kind is ignored. A
     * null trigger becomes DEEP_LINK. Promo receives it as its name string, while VelroNor
     * receives the value itself.
     */
    private fun handleDeepLink(
        action: DeepLinkAction,
        trigger: ParameterValue?,
        centerCode: String?,
        storeCode: String?,
        tacCode: String?
    ) {
        when (action) {
            is DeepLinkAction.GiftCard -> {
                openGiftCardActivation(action.activationCode)
            }
            is DeepLinkAction.VelroNor -> {
                openVelroNor(
                    sourceId = action.id,
                    type = action.type,
                    centerSlug = action.centerSlug,
                    validFrom = action.validFrom,
                    validTo = action.validTo,
                    isNavigateToPromo = action.isNavigateToPromo,
                    trigger ?: ParameterValue.DEEP_LINK
                )
            }
            is DeepLinkAction.Promo -> {
                openPromoLoading(
                    action.offerId,
                    action.validTo,
                    action.validFrom,
                    action.centreSlug,
                    (trigger ?: ParameterValue.DEEP_LINK).name,
                    centerCode,
                    storeCode,
                    tacCode
                )
            }
            is DeepLinkAction.Landmark -> {
                Timber.i("MAPS-> DeepLinkAction.Landmark center: ${action.centreSlug}")

                openMap(action.centreSlug, action.landmarkId)
            }
            else -> {
            }
        }
    }

    /**
     * Steps run in this order: parse the intent, refresh TodayFragment for home links, dispatch a
     * deep link action and stop, else let the NavController consume the intent, else open its
     * https URI. centerCode, storeCode and tacCode only reach Promo actions.
     */
    private fun handleIntent(
        intent: Intent?,
        trigger: ParameterValue? = null,
        centerCode: String? = null,
        storeCode: String? = null,
        tacCode: String? = null
    ) {
        if (intent == null) return
        val action = viewModel.parseDeepLink(this, intent)
        // Home links refresh TodayFragment only if it is the primary fragment in the nav host.
        // Processing then continues with the checks below.
        if (action.isHome) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            (navHostFragment.childFragmentManager.primaryNavigationFragment as? TodayFragment)?.refresh()
        }
        // Actions handled here are always tracked as handled. They return before the intent is
        // flagged or stored.
        if (isDeepLinkAction(action)) {
            viewModel.trackDeepLink(action.linkAnalytics, true)
            handleDeepLink(action, trigger, centerCode, storeCode, tacCode)
            return
        }

        // Only intents that reach the NavController get CLEAR_TASK added and become the activity's
        // intent, so getIntent returns the last such intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this.setIntent(intent)

        Timber.d("ACTIVITY[${tag(this)}]: handling intent for [$intent => ${intent.extras}]")

        // Consume intent if deep link handled
        val didHandleIntent = navController.handleDeepLink(intent)
        if (didHandleIntent) {
            viewModel.trackDeepLink(action.linkAnalytics, true)
        } else {
            // Intent not intercepted, treat as external
            viewModel.trackDeepLink(action.linkAnalytics, false)
            // An unconsumed intent without a data URI stops here after being tracked.
            intent.data?.let { uri ->
                Timber.d("ACTIVITY[${tag(this)}]: opening external browser from handleIntent(${intent.dataString})")
                openExternalLink(uri)
            }
        }
    }

    /**
     * Must list the same four kinds that handleDeepLink dispatches. A kind added to only one of
     * them would either be ignored or be sent on to the NavController.
     */
    private fun isDeepLinkAction(it: DeepLinkAction): Boolean {
        return it is DeepLinkAction.GiftCard ||
                it is DeepLinkAction.VelroNor ||
                it is DeepLinkAction.Promo ||
                it is DeepLinkAction.Landmark
    }

    private fun openDrawerMenu() {
        // Opens the start drawer with animation. It is reached from navDrawerInteractions
        // requests.
        binding.drawerLayout.openDrawer(GravityCompat.START, true)
    }

    private fun handleBackPress() {
        val drawerLayout = binding.drawerLayout
        // An open drawer takes the back press first. Otherwise todayFragment finishes the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val destinationId: Int? = navController.currentDestination?.id
            if (destinationId == R.id.todayFragment) {
                finish()
            } else {
                navController.popBackStack()
            }
        }
    }

    private fun dismissProgressFragment() {
        (supportFragmentManager.findFragmentByTag(BottomNudgeDialogFragment::class.java.simpleName) as? DialogFragment)
            ?.dismiss()
    }

    private fun openExternalLink(uri: Uri) {
        // Only https URIs open, in a custom tab. Any other scheme, or none, is ignored.
        when (uri.scheme) {
            "https" -> {
                CustomTabsLauncher.openUrlInActivity(this, uri.toString(), true)
            }
        }
    }

    /**
     * The touch listener stores the time of ACTION_DOWN. On ACTION_UP within 200 ms it calls
     * performClick and closes the drawer. It returns true for every event, so all are consumed and
     * longer presses do nothing. Example: down at 1000 ms and up at 1150 ms gives 150, a click; up
     * at 1250 ms gives 250 and is ignored.
     */
    private fun NavigationView.setupVersionItem() {
        menu.findItem(R.id.menuVersion)?.actionView?.let { actionView ->
            val versionView = actionView.findViewById<TextView>(R.id.labelVersion) ?: return@let
            versionView.setOnTouchListener(object : View.OnTouchListener {
                var startTime: Long = 0
                val MAX_DURATION = 200

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> startTime = System.currentTimeMillis()
                        MotionEvent.ACTION_UP -> {
                            val clickDuration = System.currentTimeMillis() - startTime
                            if (clickDuration < MAX_DURATION) {
                                versionView.performClick()
                                binding.drawerLayout.closeDrawer(GravityCompat.START)
                            }
                        }
                    }
                    return true
                }
            })
            // The version string is formatted into the version_label resource.
            versionView.text = getString(R.string.version_label, "4.7.0")
        }
    }

    /*****************
     * Gift Card activation
     ****************/

    fun openGiftCardActivation(linkCode: String) {
        // Unlike the other routing helpers this one is public. It starts gift card onboarding with
        // the link code and two fixed context extras.
        val intent = Intent(this, GiftCardsOnboardingActivity::class.java)
        intent.putExtras(
            bundleOf(
                "ARGS_LINK_CODE" to linkCode,
                "ARGS_WORKFLOW_CONTEXT" to "GIFTCARDS_ACTIVATION",
                "ARGS_LOCATION_CONTEXT" to "GIFT_CARD_ACTIVATION"
            )
        )
        // CLEAR_TOP with SINGLE_TOP means an onboarding activity already in the task is brought
        // forward and receives the intent, instead of a second one being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startAnotherActivity(intent) { result ->
            val giftCardResult = if (result.resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getSerializableExtra("ARG_RESULT", GiftCardsOnboardingActivity.Result::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.data?.getSerializableExtra("ARG_RESULT") as? GiftCardsOnboardingActivity.Result
                }
            } else {
                null
            }
            when (giftCardResult) {
                GiftCardsOnboardingActivity.Result.ADDED,
                GiftCardsOnboardingActivity.Result.ACTIVATED -> {
                    // giftCardResult is non-null only on RESULT_OK, so this branch always passes
                    // true.
                    viewModel.checkHasGiftCard(result.resultCode == Activity.RESULT_OK)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Subscribes every interaction stream with this activity as lifecycle owner, so the observers
     * are removed when it is destroyed. Each handler either navigates within the graph or starts
     * another activity with a result callback.
     */
    private fun observeViewModels() {
        // The member card opens with wherever the tap came from as its analytics source.
        appBarInteractions.observeClickedFrom().observeNonNull(this) { clickedFrom: ParameterValue ->
            navController.navigate(R.id.member_card_nav_graph, MemberCardFragmentArgs(clickedFrom.toString()).toBundle())
        }

        with(parkingInteractions) {
            // Parking home is opened with todayFragment popped inclusively, so back from parking
            // does not return to today.
            onLaunchParkingHome.observeNonNull(this@BaseMainActivity) { launchContext ->
                val args = ParkingHomeFragmentArgs(launchContext.toString()).toBundle()
                navController.navigate(
                    R.id.parking_nav_graph,
                    args,
                    NavOptions.Builder().setPopUpTo(R.id.todayFragment, true).build()
                )
            }
            // Plate registration passes its launch context as an extra. Only a Success result
            // shows ResultActivity, and only RESULT_OK from that screen refreshes user data with
            // true.
            onAddNumberPlate.observeNonNull(this@BaseMainActivity) { launchContext ->
                val intent = Intent(this@BaseMainActivity, RegisterNumberPlateActivity::class.java)
                intent.putExtra("Launch context", launchContext.toString())
                startAnotherActivity(intent) { result ->
                    val plateResult = if (result.resultCode == Activity.RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            result.data?.getSerializableExtra("ARG_RESULT", RegisterPlateResult::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            result.data?.getSerializableExtra("ARG_RESULT") as? RegisterPlateResult
                        }
                    } else {
                        null
                    }
                    if (plateResult == RegisterPlateResult.Success) {
                        val successAlert = ParkingUiUtil.getAddPlateSuccessAlertModel(this@BaseMainActivity)
                        ResultActivity.launch(
                            this@BaseMainActivity,
                            ResultActivity.ResultStyle.LIGHT,
                            successAlert
                        ) { alertResult ->
                            if (alertResult.resultCode == Activity.RESULT_OK) {
                                viewModel.refreshUserData(true)
                            }
                        }
                    }
                }
            }
            onInvokeParkingTransactions.observeNonNull(this@BaseMainActivity) {
                navController.navigate(R.id.parking_transactions_graph)
            }
        }

        with(accountInteractions) {
            // Onboarding starts in a new task that clears the current one, so this activity and
            // its back stack are gone after sign-out.
            signedOut.observeNonNull(this@BaseMainActivity) {
                val intent = OnboardingActivity.newIntent(this@BaseMainActivity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            parkingTransactions.observeNonNull(this@BaseMainActivity) {
                // Account requests for parking transactions reuse the parking stream, which opens
                // parking_transactions_graph.
                parkingInteractions.onInvokeParkingTransactions()
            }
        }

        // Opens the primary-center picker with the current code and an empty country. The chosen
        // code is read whatever the result code is, but the workflow only on RESULT_OK, and both
        // must be non-null. Example: a cancelled picker yields no workflow, so setSelectedCenter
        // is not called.
        changePrimaryCenterInteractions.getPrimaryCenterState().observeNonNull(this) { centerCode ->
            startAnotherActivity(
                ChooseCenterActivity.createIntent(
                    this,
                    ChooseCenterActivity.AnalyticsContext.PRIMARY_CENTER_PROFILE,
                    null,
                    centerCode,
                    "",
                    true
                )
            ) { result ->
                val selectedCenterCode = result.data?.getStringExtra("ARG_RESULT")
                val workflow = if (result.resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        result.data?.getSerializableExtra("ARG_WORKFLOW", AnalyticsWorkflow::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.data?.getSerializableExtra("ARG_WORKFLOW") as? AnalyticsWorkflow
                    }
                } else {
                    null
                }

                if (selectedCenterCode != null && workflow != null) {
                    val selectedCenter = SelectedCenter(selectedCenterCode, workflow)
                    changePrimaryCenterInteractions.setSelectedCenter(selectedCenter)
                }
            }
        }

        locationPermissionInteraction.onEnableLocationPermission.observeNonNull(this) {
            startAnotherActivity(LocationPermissionEnablerActivity.createIntent(this, true)) {
            }
        }

        with(centerSelectionInteractions) {
            // A center change is suggested only when location is enabled and ChangeCenterNudge is
            // explicitly true.
            locationEnabled.observeNonNull(this@BaseMainActivity) { enabled ->
                if (enabled && isChangeCenterNudgeEnabled()) {
                    viewModel.suggestCenterChange(this@BaseMainActivity)
                }
            }
            locationCheckRequests.observeNonNull(this@BaseMainActivity) {
                // Each location check request runs the three-way permission and GPS check.
                checkLocationPermission()
            }
        }

        with(storesInteractions) {
            placeSelections.observeNonNull(this@BaseMainActivity) { link ->
                val placeId = link.storeSlug
                // A null placeId is ignored. An empty one opens stores_nav_graph and pops todayFragment
                // inclusively. Any other value opens the store screen.
                if (placeId != null) {
                    if (placeId.isNotEmpty()) {
                        navController.navigate(
                            R.id.store_nav_graph,
                            StoreFragmentArgs(
                                link.centerSlug,
                                placeId,
                                link.context,
                                link.correlationId,
                                link.query
                            ).toBundle()
                        )
                    } else {
                        navController.navigate(
                            R.id.stores_nav_graph,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.todayFragment, true).build()
                        )
                    }
                }
            }
            // An empty search term pops todayFragment inclusively; a non-empty one pops down to it
            // and keeps it. Example: "" replaces today with the map, while "shoes" puts the map
            // directly above today.
            storeSearches.observeNonNull(this@BaseMainActivity) { searchTerm ->
                navController.navigate(
                    R.id.new_stores_map_nav_graph,
                    MapsEntryFragmentArgs(storeMapId = searchTerm).toBundle(),
                    NavOptions.Builder().setPopUpTo(R.id.todayFragment, searchTerm.isEmpty()).build()
                )
            }
        }

        // Store links from this stream and from promosStoreInteractions share openStore, so both
        // pop todayFragment first.
        velroNorInteractions.storeLinks.observeNonNull(this) { link ->
            openStore(link.centerSlug, link.storeSlug, link.context)
        }

        promosStoreInteractions.store.observeNonNull(this) { link ->
            openStore(link.centerSlug, link.storeSlug, link.context)
        }

        // An update-required link pops back to velroNorDetailFragment, keeping it, and shows the
        // update entry. Otherwise centerSlug is passed both as slug and as centerCode, so it
        // becomes the promo's centreSlug.
        velroNorInteractions.promoLinks.observeNonNull(this) { link ->
            if (link.updateRequired) {
                navController.navigate(
                    R.id.promotion_entry_nav_graph,
                    PromotionEntryFragmentArgs(isAppUpdate = true).toBundle(),
                    NavOptions.Builder().setPopUpTo(R.id.velroNorDetailFragment, false).build()
                )
            } else {
                openPromoLoading(
                    link.promoId,
                    link.validTo,
                    link.validFrom,
                    link.centerSlug,
                    link.workflowContext,
                    link.centerSlug,
                    link.storeSlug,
                    null
                )
            }
        }

        // A missing uri extra becomes an empty string before the Branch check. Branch links go to
        // the promotion entry screen. Other scans are marked internal and routed through
        // handleIntent with CONTENT as trigger and the scan's store slug as storeCode.
        cameraInteractions.state.observeNonNull(this) { scanResult ->
            val link = scanResult.intent.getStringExtra("uri") ?: ""
            Timber.i("MYBRANCH onCameraResult link: $link")
            if (BranchLinkHandler.isBranchLink(Uri.parse(link))) {
                openPromoScanResult(scanResult)
            } else {
                val intent = scanResult.intent
                intent.putExtra("isInternalScan", true)
                handleIntent(intent, ParameterValue.CONTENT, null, scanResult.storeSlug, null)
            }
        }

        with(promoInteractions) {
            // Content types that findByName cannot match return null and are ignored.
            details.observeNonNull(this@BaseMainActivity) { args ->
                VelroNorItemType.findByName(args.contentType)?.let { type ->
                    navController.navigate(
                        R.id.whats_happening_nav_graph,
                        VelroNorDetailFragmentArgs(
                            id = args.id,
                            centerSlug = args.centerSlug,
                            type = type.toString()
                        ).toBundle()
                    )
                }
            }
            // The built intent carries the URL only as an extra, with no data URI. So if
            // handleIntent falls through to its external branch, nothing opens.
            args.observeNonNull(this@BaseMainActivity) { result ->
                val intent = Intent()
                intent.putExtra("uri", result.url)
                intent.putExtra("isInternalScan", true)
                handleIntent(intent, ParameterValue.CONTENT, null, result.storeSlug, null)
            }
        }

        // The user's marketing opt-in choice is submitted through the view model, whose result
        // returns through optMarketingResult in onCreate.
        notificationPrefInteractions.optMarketing.observeNonNull(this) { optMarketingNotification ->
            viewModel.submitMarketingOptIn(optMarketingNotification)
        }

        with(navDrawerInteractions) {
            // true opens the drawer with animation, and false closes it.
            observeDrawerRequests().observeNonNull(this@BaseMainActivity) { open ->
                if (open) openDrawerMenu() else binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
    }

    companion object
}

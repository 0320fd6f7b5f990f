/*
 * Hosts the main signed-in screen: it binds the layout, installs a region-specific navigation
 * graph and drawer menu, and connects the drawer, the collapsing app bar and the navigation
 * controller. onCreate subscribes to one-shot events from injected interaction objects and the
 * view model, turning them into activity launches, navigation and dialogs, and then passes any
 * launching intent to handleDeepLink; onNewIntent does the same for later intents. The bindings
 * are created in setupContentView, used by setupNavigation and the observers, and cleared in
 * onDestroy. The app bar is reset on every destination change and then adjusted by states that
 * screens publish through the app bar interactions.
 */
package com.jalrovia.app

import android.app.Activity
import android.app.ActivityManager.TaskDescription
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N_MR1
import android.os.Build.VERSION_CODES.P
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.onboarding.addplate.RegisterNumberPlateActivity
import com.brarelix.jalrovia.onboarding.addplate.RegisterPlateResult
import com.brarelix.jalrovia.stores.ui.StoreGraphArgs
import com.brarelix.jalrovia.velronor.ui.VelroNorArgs
import com.brarelix.jalrovia.velronor.viewmodel.VelroNorInteractions
import com.jalrovia.account.viewmodel.AccountInteractions
import com.jalrovia.account.viewmodel.ChangePrimaryCenterInteractions
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.app.deeplink.DeepLinkParser.DeepLink
import com.jalrovia.app.onboarding.OnboardingActivity
import com.jalrovia.cards.ui.AddCardArgs
import com.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.jalrovia.centerselection.network.WebsiteEnvironment
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterPresenceUtils
import com.jalrovia.common.Region
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.common.appevent.AppEventPublisher
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.common.debug.describe
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.ArgumentDelegates
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.dialog.BottomNudgeDialogFragment
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.AnimationType
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.setAppBarExpanded
import com.jalrovia.design.utils.setOnClick
import com.jalrovia.design.utils.startActivityWithAnimation
import com.jalrovia.design.view.AppBarInteractions
import com.jalrovia.design.view.AppBarState
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.location.permission.ui.LocationPermissionEnablerActivity
import com.jalrovia.parking.home.ui.LocationPermissionInteraction
import com.jalrovia.parking.payment.ui.addPaymentMethod
import com.jalrovia.parking.ui.ParkingUiUtil
import com.jalrovia.parking.viewmodel.ParkingInteractions
import com.jalrovia.plus.app.R
import com.jalrovia.plus.app.databinding.ActivityMainBinding
import com.jalrovia.plus.app.databinding.NavDrawerHeaderBinding
import com.jalrovia.proximity.repo.ProximityRepository
import com.jalrovia.today.ui.TodayFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.intentFor

open class BaseMainActivity : BaseActivity() {

    /**
     * Set in setupContentView and cleared in onDestroy; requireBinding throws while it is null.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Drawer header binding, inflated detached in setupContentView and attached to the navigation
     * view in setupNavigation.
     */
    private var navHeaderBinding: NavDrawerHeaderBinding? = null

    @Inject
    lateinit var viewModel: MainViewModel

    @Inject
    lateinit var parkingInteractions: ParkingInteractions

    @Inject
    lateinit var velroNorInteractions: VelroNorInteractions

    @Inject
    lateinit var accountInteractions: AccountInteractions

    @Inject
    lateinit var changePrimaryCenterInteractions: ChangePrimaryCenterInteractions

    @Inject
    lateinit var locationPermissionInteraction: LocationPermissionInteraction

    @Inject
    lateinit var centerPresenceManager: CenterPresenceManager

    @Inject
    lateinit var websiteEnvironment: WebsiteEnvironment

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var proximityRepository: ProximityRepository

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    @Inject
    lateinit var brazeSdk: BrazeSdk

    /**
     * Built in setupNavigation and read by onSupportNavigateUp, so up navigation depends on
     * setupNavigation having run first.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * These views are looked up on first access, so they must not be touched before the content
     * view is set.
     */
    private val collapsingToolbar by lazy { findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val appbarSubtitle by lazy { findViewById<AppCompatTextView>(R.id.appbar_subtitle) }

    /**
     * Read from the launch arguments and false when absent; it is only used on a first launch to
     * decide whether to show the payment nudge.
     */
    private val isNewUser: Boolean by ArgumentDelegates.argument(ARG_IS_NEW_USER, false)

    override val layoutResId = R.layout.activity_main

    /**
     * The !! throws a NullPointerException if this is called before setupContentView or after
     * onDestroy.
     */
    private fun requireBinding(): ActivityMainBinding = binding!!

    private fun requireNavHeaderBinding(): NavDrawerHeaderBinding = navHeaderBinding!!

    override fun setupContentView() {
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // attachToRoot is false because the header is added later through addHeaderView, not as a
        // normal child of the navigation view.
        navHeaderBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.nav_drawer_header,
            requireBinding().navView, false
        )
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // set the regional navigation graphs
        val regionConfig = viewModel.regionConfig
        // The region config decides the graph, so Australia and New Zealand users can get
        // different destinations and drawer menus.
        navController.graph = regionConfig.navGraph
        val debugNavGraph = navController.navInflater.inflate(R.navigation.debug_nav_graph)
        // Merges the debug destinations into the regional graph, so they become reachable from the
        // same controller.
        navController.graph.addAll(debugNavGraph)

        // set the navigation view menu
        val navView = requireBinding().navView

        // All three menu resources are inflated into one menu in this order: regional items first,
        // then common items, then debug items.
        navView.inflateMenu(regionConfig.navDrawer)
        navView.inflateMenu(R.menu.common_nav_drawer)
        navView.inflateMenu(R.menu.debug_nav_drawer)

        navView.addHeaderView(requireNavHeaderBinding().root)

        // customMenuHandler is passed on so that drawer items with no matching destination, such
        // as the center map or the FAQ, still react when tapped.
        setupNavigationView(navView, navController, ::customMenuHandler)
        setVersionLabel(navView)
        updateCenterName()

        requireNavHeaderBinding().root.apply {
            setOnClick { navController.navigate(R.id.member_card_nav_graph) }
        }

        // Every destination change puts the app bar back to its default look; a screen that wants
        // a title or subtitle has to publish an AppBarState afterwards.
        navController.addOnDestinationChangedListener { _, _, _ -> resetAppBar() }

        // set up the app bar
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.todayFragment,
            R.id.categoriesFragment,
            R.id.parkingHomeFragment,
            R.id.emptyParkingHomeFragment,
            R.id.cardsFragment,
            R.id.accountFragment
        ).apply {
            // With the drawer set as the openable layout, the six top-level destinations above
            // show the drawer icon instead of an up arrow.
            setOpenableLayout(drawerLayout)
        }.build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        updateParkingMenuItem()

        setupDrawerListener()
    }

    private fun setupDrawerListener() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // The full name is reloaded each time the drawer opens; the fullName observer in
                // onCreate then writes it into the header.
                viewModel.loadFullName()
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The task description and the theme are applied before super.onCreate, because a theme
        // set after the window is created does not reach the views already built.
        applyTaskDescription()
        setTheme(R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)
        parkingInteractions.onAddNumberPlate.observeEvent(this) {
            val createIntent = RegisterNumberPlateActivity.createIntent(this)
            // The second callback argument is compared with RESULT_OK, so the success screen
            // appears only when it equals RESULT_OK and the result is RegisterPlateResult.Success.
            startAnotherActivity(createIntent, AnimationType.SLIDE_UP) { activity: BaseMainActivity, requestCode: Int, result: RegisterPlateResult? ->
                if (requestCode == Activity.RESULT_OK && result == RegisterPlateResult.Success) {
                    // Plate is registered: show the success screen, then navigate to parking home
                    val alertModel = ParkingUiUtil.getAddPlateSuccessAlertModel(activity)
                    // The callback works on the activity instance it is handed, which may be null,
                    // rather than on the activity that started the flow.
                    ResultActivity.show(activity, ResultActivity.ResultStyle.LIGHT, alertModel) { resultActivity: BaseMainActivity?, _: AlertResult? ->
                        resultActivity?.apply {
                            // Navigate to parking home screen
                            navController.navigate(R.id.action_to_parkingHomeFragment)

                            // Check whether the payment nudge should be shown
                            viewModel.checkPaymentNudge(true)
                        }
                    }
                }
            }
        }
        accountInteractions.onSignedOut.observeEvent(this) {
            brazeSdk.openSession(this)
            val intent = OnboardingActivity
                .createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        changePrimaryCenterInteractions.onChangePrimaryCenter.observeEvent(this) {
            startActivityWithAnimation(
                this,
                ChooseCenterActivity.createIntent(
                    this,
                    ChooseCenterActivity.AnalyticsContext.PRIMARY_CENTER_PROFILE,
                    null,
                    it,
                    true),
                AnimationType.SLIDE_UP,
                PERMISSION_LOCATION_REQUEST_CODE)
        }
        // The permission screen is started for a result under PERMISSION_LOCATION_REQUEST_CODE.
        locationPermissionInteraction.onEnableLocationPermission.observeEvent(this) {
            startActivityForResult(
                Intent(this, LocationPermissionEnablerActivity::class.java),
                PERMISSION_LOCATION_REQUEST_CODE)
        }
        appBarInteractions.appBarState.observeEvent(this) { applyAppBarState(it) }

        val vm = viewModel
        // After recreation the view model state is restored from the bundle; only a first creation
        // seeds showPaymentNudge from the launch argument.
        if (savedInstanceState != null) {
            vm.restoreState(savedInstanceState)
        } else {
            vm.showPaymentNudge = isNewUser
        }
        vm.isLoading.observe(this) { showProgress(it) }
        // The profile is bound to the drawer header and its full name is also written to the
        // header's name view.
        vm.userProfile.observe(this) {
            requireNavHeaderBinding().userProfile = it
            updateUserName(it.fullName)
        }
        // The dialog opens only when the event carries true.
        vm.paymentNudge.observeEvent(this) { if (it) showAddPaymentNudge() }
        // Each card check result can add the gift cards destination and drawer item, as handled in
        // updateNavigationView.
        vm.cardCheckResult.observeEvent(this, ::updateNavigationView)

        vm.fetchUserProfile()
        vm.checkCards(false)

        appEventPublisher.events.observeEvent(this) {
            when (it) {
                // FORCE_LOG_OUT starts a sign-out; its completion comes back through signOutResult
                // below.
                AppEvent.FORCE_LOG_OUT -> vm.signOut(this, false)
            }
        }
        // Reports completion to the account interactions, which in turn can trigger the
        // onSignedOut observer registered above.
        vm.signOutResult.observeEvent(this) { accountInteractions.onSignOutComplete() }

        // update the user name whenever it changes
        vm.fullName.observe(this) { updateUserName(it) }

        velroNorInteractions.storeNavigation.observeEvent(this) { intent ->
            navigateToStoreGraph(intent.storeId, intent.storeSlug, intent.route)
        }

        // Handle a deep link carried by the launching intent
        handleDeepLink(intent)
    }

    /**
     * Opens gift card onboarding for the given link code; CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance of that activity instead of stacking a new one.
     */
    fun startAddCard(linkCode: String) {
        val intent = intentFor<GiftCardsOnboardingActivity>()
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtras(
                AddCardArgs(
                    linkCode = linkCode,
                    entryPoint = ParameterValue.GIFTCARDS_ACTIVATION,
                    source = ParameterValue.GIFT_CARD_ACTIVATION
                ).toBundle()
            )
        startAnotherActivity(intent, AnimationType.SLIDE_UP) { activity: BaseMainActivity, requestCode: Int, result: GiftCardsOnboardingActivity.Result? ->
            when (result) {
                // Only ADDED and ACTIVATED lead to a new card check; a null or any other result
                // does nothing.
                GiftCardsOnboardingActivity.Result.ADDED, GiftCardsOnboardingActivity.Result.ACTIVATED -> {
                    // For example, ADDED with the second argument equal to RESULT_OK calls
                    // checkCards(true), while ACTIVATED with any other value calls
                    // checkCards(false).
                    val cardsAdded = when (requestCode) {
                        Activity.RESULT_OK -> true
                        else -> false
                    }
                    activity.viewModel.checkCards(cardsAdded)
                }
                else -> { }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent delivered to a running instance takes the same deep link path as the one that
        // launched it.
        handleDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bindings so they do not outlive the views; any later requireBinding call
        // throws.
        binding = null
        navHeaderBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate so the view model state survives recreation.
        viewModel.saveState(outState)
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and only goes back through the normal handling when the
        // drawer is already shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    // Custom left hand nav item click handler
    private fun customMenuHandler(menuItem: MenuItem): Boolean {
        // Starts as true so every listed item reports that it was handled; only unknown ids fall
        // through to false.
        var handled = true
        when (menuItem.itemId) {
            R.id.center_map -> {
                val pair = centerPresenceManager.getCenterPresence()
                // Nothing opens when there is no center presence or no center can be derived from
                // it, but the item is still reported as handled.
                pair?.let {
                    val center = CenterPresenceUtils.centerOf(pair)
                    center?.let {
                        analyticsClient.trackScreen(ScreenName.CENTER_MAP)
                        // The map page is the center page URL with the suffix "centre-map/"
                        // appended.
                        val destination = websiteEnvironment.centerPageUrl(center).append("centre-map/").toString()
                        KeyboardUtils.openUrl(this, destination)
                    }
                }
            }
            R.id.change_center -> {
                startChooseCenter()
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            R.id.faq -> {
                val region = regionSelectionManager.getRegion()
                // The remote FAQ URL for the current region is used when present; a missing config
                // or a null URL falls back to the website URL with the faq_fallback_url string
                // appended.
                val link = when (region) {
                    Region.Australia -> remoteConfigManager.getFaqExternalUrls()?.australia
                    Region.NewZealand -> remoteConfigManager.getFaqExternalUrls()?.newZealand
                } ?: websiteEnvironment.websiteUrl().append(getString(R.string.faq_fallback_url)).toString()
                analyticsClient.trackScreen(ScreenName.FAQ)
                WebLauncher.open(this, link, true)
            }
            else -> handled = false
        }
        return handled
    }

    private fun setupNavigationView(
        navigationView: NavigationView,
        navController: NavController,
        onAdditionalMenuItemClick: ((MenuItem) -> Boolean)?,
    ) {

        navigationView.setupWithNavController(navController)

        navigationView.setNavigationItemSelectedListener { menuItem ->

            val handled = menuItem.onNavDestinationSelected(navController)
            val additionalHandled = onAdditionalMenuItemClick?.invoke(menuItem) ?: false
            // The controller's result is returned unchanged; for example, a FAQ tap gives handled
            // false and additionalHandled true, so the drawer is closed but false is still
            // returned.
            if (!handled and !additionalHandled) return@setNavigationItemSelectedListener handled

            var parent = navigationView.parent
            // Walks up the view ancestors and closes the navigation view in any DrawerLayout among
            // them; the loop stops at the first ancestor that has no parent of its own, so that
            // one is not checked.
            while (parent.parent != null) {
                if (parent is DrawerLayout) parent.closeDrawer(navigationView)
                parent = parent.parent
            }

            return@setNavigationItemSelectedListener handled
        }
    }

    override fun onProximityAdvertObserved() {
        // Counts the adverts the proximity repository currently reports as visible and puts that
        // count into a log message.
        val advertCount = proximityRepository.visibleAdverts().size
        k.a.a.a("BEACON[${describe()}] - There are $advertCount proximity adverts visible")
    }

    override fun onProximityAdvertUnObserved() {
        // Same as above, but counts the adverts reported as hidden.
        val advertCount = proximityRepository.hiddenAdverts().size
        k.a.a.a("BEACON[${describe()}] - There are $advertCount proximity adverts no longer visible")
    }

    // Payment Nudge logic
    private fun showAddPaymentNudge() {
        // Show payment method nudge dialog.
        val analyticsWorkflow = AnalyticsWorkflow(WorkflowName.NUDGE_PARKING_ADD_PAYMENT)
        // Shows a bottom dialog whose message depends on the region; the workflow is marked as
        // succeeded when the user picks the primary button and as completed otherwise.
        BottomNudgeDialogFragment.show(
            fragmentManager = supportFragmentManager,
            model = AlertModel(
                context = this,
                title = getString(R.string.add_payment_nudge_title),
                message = getString(when (regionSelectionManager.getRegion()) {
                    Region.Australia -> R.string.add_payment_nudge_message_au
                    Region.NewZealand -> R.string.add_payment_nudge_message_nz
                }),
                drawable = R.drawable.illustration_autopay_light,
                positiveLabel = R.string.button_add_payment_method,
                negativeLabel = R.string.button_not_right_now
            )
        ) { activity: BaseMainActivity?, _: BottomNudgeDialogFragment<BaseMainActivity>, result: AlertResult ->
            activity?.let {
                val client = it.analyticsClient
                when (result) {
                    // The primary choice starts adding a payment method and records the workflow
                    // as succeeded on the activity's analytics client.
                    AlertResult.PRIMARY -> it.addPaymentMethod(true).also { analyticsWorkflow.succeed(client) }
                    else -> analyticsWorkflow.complete(client)
                }
            }
        }
    }

    private fun startChooseCenter() {
        val intent = ChooseCenterActivity.createIntent(this, ChooseCenterActivity.AnalyticsContext.SELECTED_CENTER)

        // On RESULT_OK the back stack is popped back to the today screen, keeping that screen; any
        // other code leaves navigation unchanged.
        startAnotherActivity(intent) { activity: BaseActivity, requestCode: Int, _: Unit? ->
            when (requestCode) {
                AppCompatActivity.RESULT_OK -> {
                    val navController = activity.navController

                    navController.popBackStack(R.id.todayFragment, false)
                }
                else -> {
                }
            }
        }
    }

    private fun navigateToStoreGraph(storeId: String, storeSlug: String?, route: String?) {
        // Navigates to the store graph with its arguments bundled; storeSlug and route may be
        // null.
        navController.navigate(
            R.id.store_nav_graph,
            StoreGraphArgs(
                storeId = storeId,
                storeSlug = storeSlug,
                route = route
            ).toBundle()
        )
    }

    private fun updateNavigationView(result: CheckCardsOutput) {
        // Set giftcards graph and menu as soon as we determine we have giftcards
        // set up drawer items
        val navView = requireBinding().navView
        navView.apply {
            // The findItem check makes this run only once: the gift cards graph is merged and the
            // drawer item is added at order 200 only while no such item exists yet.
            if (menu.findItem(R.id.giftcards_nav_graph) == null && result.showGiftCards) {
                navController.graph.addAll(
                    navController.navInflater.inflate(R.navigation.giftcards_combined_nav_graph)
                )
                menu.add(0, R.id.giftcards_nav_graph ,200, R.string.title_gift_cards)
                    .setIcon(R.drawable.ic_giftcard)
            }
            if (menu.findItem(R.id.giftcards_nav_graph) != null && result.hideGiftCards) {
                navController.navigate(R.id.giftcards_nav_graph)
            }
        }
    }

    // Show the parking item only when AU parking is enabled
    private fun updateParkingMenuItem() {
        val navView = requireBinding().navView
        navView.apply {
            // A missing parking item is skipped; when it exists, it is shown only while the AU
            // parking feature flag is on.
            menu.findItem(R.id.parking_nav_graph)?.isVisible = isAuParkingEnabled()
        }
    }

    private fun isAuParkingEnabled(): Boolean {
        // Only an explicit true counts, so a null or false flag value hides parking.
        return featureManager.get(Boolean::class.java, Feature.AuParking).value == true
    }
    
    private fun updateUserName(firstName: String?) {
        // A null name falls back to the greeting string.
        requireNavHeaderBinding().name.text = firstName ?: getString(R.string.greetings)
    }

    private fun updateCenterName() {
        requireBinding().navView.menu
            .findItem(R.id.change_center)
            ?.actionView?.apply {
                // Writes the label for the current center into the change-center item's action
                // view; a missing item, action view or text view skips the update.
                findViewById<TextView>(R.id.centerName)?.text =
                    viewModel.getCenterLabel(
                        this@BaseMainActivity,
                        centerPresenceManager.getCenterPresence()?.let { CenterPresenceUtils.centerOf(it) }
                    )
            }
    }

    private fun setVersionLabel(navigationView: NavigationView) {
        navigationView.menu
            .findItem(R.id.menuVersion)
            ?.actionView
            ?.findViewById<TextView>(R.id.labelVersion)
            ?.text = getString(R.string.version, "3.6.0")
    }

    override fun onCenterChanged() {
        // A center change refreshes the app bar subtitle, the drawer's center label and the
        // visibility of the parking item.
        appbarSubtitle?.text = centerPresenceManager.getCenterPresence()?.let { CenterPresenceUtils.centerOf(it) }?.title
        updateCenterName()
        updateParkingMenuItem()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the view model to check the nudge with false; the add-plate success
        // flow calls the same method with true.
        viewModel.checkPaymentNudge(false)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = navController

        // On a top-level destination NavigationUI opens the drawer, and elsewhere it pops the back
        // stack; the activity's own up handling runs only if that returns false.
        val onSupportNavigateUp = NavigationUI.navigateUp(navController, appBarConfiguration) ||
            super.onSupportNavigateUp()

        return onSupportNavigateUp
    }

    private fun applyTaskDescription() {
        // API 28 and higher take the icon as a resource id, API 25 to 27 decode the round launcher
        // bitmap, and older versions decode the square launcher bitmap.
        val description = when {
            SDK_INT >= P -> TaskDescription(
                getString(R.string.app_name),
                R.mipmap.ic_launcher_round,
                ContextCompat.getColor(this, R.color.smoke))
            SDK_INT >= N_MR1 -> TaskDescription(
                getString(R.string.app_name),
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round),
                ContextCompat.getColor(this, R.color.smoke))
            else -> TaskDescription(
                getString(R.string.app_name),
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                ContextCompat.getColor(this, R.color.smoke))
        }

        setTaskDescription(description)
    }

    /**
     * Default look: flat, collapsed, with an empty title and the subtitle hidden.
     */
    private fun resetAppBar() {
        // default state
        appBarLayout.elevation = 0f
        appBarLayout.setAppBarExpanded(false)
        collapsingToolbar.title = ""
        appbarSubtitle.text = ""
        appbarSubtitle.visibility = View.GONE
    }

    private fun applyAppBarState(state: AppBarState?) {
        // Collapsing leaves the subtitle as it is, Subtitle always expands the bar, Full sets the
        // title, subtitle and expansion together, and null changes nothing.
        when (state) {
            is AppBarState.Collapsing -> {
                collapsingToolbar.title = state.title
                appBarLayout.setAppBarExpanded(state.expanded)
            }
            is AppBarState.Subtitle -> {
                appbarSubtitle?.text = state.text
                appbarSubtitle.visibility = View.VISIBLE
                appBarLayout.setAppBarExpanded(true)
            }
            is AppBarState.Expanded -> {
                appBarLayout.setAppBarExpanded(state.expanded)
            }
            is AppBarState.Full -> {
                collapsingToolbar.title = state.title
                appbarSubtitle.text = state.subtitle
                appbarSubtitle.visibility = View.VISIBLE
                appBarLayout.setAppBarExpanded(state.expanded)
            }
            else -> { }
        }
    }

    private fun handleDeepLink(intent: Intent?) {
        if (intent == null) return

        val deepLink = viewModel.parseDeepLink(this, intent)
        // Before any routing, the today screen is scrolled to the top when the link asks for it
        // and that screen is the current primary fragment.
        if (deepLink.scrollsToTop) {
            with(supportFragmentManager) {
                // The cast throws if the fragment with this id is missing or is not a
                // NavHostFragment.
                val navHost = findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val primary = navHost.childFragmentManager.primaryNavigationFragment
                if (primary is TodayFragment) {
                    primary.scrollToTop()
                }
            }
        }
        // Gift card, store and event links are routed here and return early; every other link goes
        // to the navigation controller.
        when (deepLink) {
            is DeepLink.GiftCardActivation -> {
                viewModel.trackDeepLink(deepLink.link, true)
                startAddCard(deepLink.code)
                return
            }
            is DeepLink.StoreLink -> {
                viewModel.trackDeepLink(deepLink.link, true)
                // The route passed is the name of the ROUTE constant, not a value taken from the
                // link.
                navigateToStoreGraph(deepLink.storeId, deepLink.storeSlug, ParameterValue.ROUTE.name)
                return
            }
            is DeepLink.VelroNorLink -> {
                viewModel.trackDeepLink(deepLink.link, true)
                navController.navigate(
                    R.id.whats_happening_nav_graph,
                    VelroNorArgs(
                        eventId = deepLink.eventId,
                        eventName = deepLink.eventName
                    ).toBundle()
                )
                return
            }
            else -> {
                // Makes the activity's current intent the one being handled before the navigation
                // controller tries to match it.
                setIntent(intent)
                k.a.a.a("ACTIVITY[${describe()}]: handling deep link for [$intent => ${KeyboardUtils.describeIntent(intent)}]")

                // A link the graph can handle is tracked as handled; otherwise it is tracked as
                // not handled and its data URI, if any, is passed on for opening outside the app.
                if (navController.handleDeepLink(intent)) {
                    viewModel.trackDeepLink(deepLink.link, true)
                } else {
                    viewModel.trackDeepLink(deepLink.link, false)

                    intent.data?.let {
                        k.a.a.a("ACTIVITY[${describe()}]: opening external browser from handleIntent(${intent.dataString})")
                        openExternalLink(it)
                    }
                }
            }
        }
    }

    private fun openExternalLink(url: Uri) {
        when {
            // Only https links are opened; for example, an http link or one without a scheme is
            // silently ignored.
            url.scheme != null && url.scheme == "https" -> {
                KeyboardUtils.openUri(this, url)
            }
            else -> {} // We only support https links
        }
    }

}

private const val ARG_IS_NEW_USER = "ARG_IS_NEW_USER"
/**
 * Also used as the request code when choosing a primary center.
 */
private const val PERMISSION_LOCATION_REQUEST_CODE = 1001

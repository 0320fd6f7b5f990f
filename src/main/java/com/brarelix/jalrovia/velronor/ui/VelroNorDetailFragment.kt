/*
 * Shows one detail item that the view model loads from the navigation arguments, and wires the app
 * bar, an options menu, a list of summary rows, a hero image, an action button and analytics
 * around it. onResume registers this fragment as a destination listener and requests the detail.
 * Each emission of viewModel.data then rebinds the rows, image, buttons and link handling, and
 * refreshes the menu. Scroll offsets go to the dwell tracker as they change, and scroll depth is
 * reported on pause or when navigation leaves this destination. The back press, the home button
 * and the error dialog each decide where the user goes next, and the redeem workflow is begun
 * before navigating up.
 */
package com.brarelix.jalrovia.velronor.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.MarkdownContentWebView
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.SectionedListAdapter
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.velronor.R
import app.databinding.VelroNorDetailFragmentBinding
import com.brarelix.jalrovia.velronor.model.CallToActionValue
import com.brarelix.jalrovia.velronor.model.VelroNorItemType
import dagger.hilt.android.AndroidEntryPoint
import app.featureconfig.FeatureManager
import app.ui.helpers.navigateIfCurrent
import app.ui.helpers.openUrlInBrowser
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.setLinkText
import app.ui.helpers.shareText
import app.ui.helpers.showElevationOnScroll
import javax.inject.Inject
import network.isNoInternetError
import app.offer.ListItem
import app.offer.isMemberExclusive
import app.promo.PromoViewModel
import scanner.clearScannerResult
import scanner.setScannerResultListener
import eltavex.EltaVexTracker
import terms.TermsDialogFragment
import app.tracking.toPath
import app.ui.AppBarInteractions
import app.ui.CustomTabsLauncher
import app.velronor.VelroNorDetailInput
import app.velronor.VelroNorDetailViewModel
import app.velronor.VelroNorInteractions
import analytics.WorkflowTracker

/**
 * This fragment shows details of an event, venue etc.
 */
@AndroidEntryPoint
class VelroNorDetailFragment :
    Hilt_VelroNorDetailFragment<VelroNorDetailFragmentBinding, VelroNorDetailViewModel, CompletableViewModel>(),
    NavController.OnDestinationChangedListener {

    /**
     * Opens the store and offer screens from the location row and the offer button.
     */
    @Inject
    lateinit var velroNorInteractions: VelroNorInteractions

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    @Inject
    lateinit var eltaVexTracker: EltaVexTracker

    /**
     * Receives scanner results through publishPromo in bindOfferButton.
     */
    @Inject
    lateinit var cameraInteractions: PromoViewModel

    /**
     * Holds the PROMOTION_REDEEM workflow. onCreate and bindOfferButton unregister it,
     * startRedeemWorkflow begins it, and a scanner return without data cancels it.
     */
    @Inject
    lateinit var workflowManager: WorkflowTracker

    /**
     * Read only by isUpdateRequiredToRedeem.
     */
    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * id, type and centerSlug feed every detail request. isModal and isPromoScanFromOutside switch
     * navigation, menu, workflow and analytics behaviour throughout the fragment.
     */
    private val args: VelroNorDetailFragmentArgs by navArgs()
    /**
     * Resolved on first access. valueOf throws IllegalArgumentException when args.type matches no
     * VelroNorItemType constant.
     */
    private val itemType: VelroNorItemType by lazy { VelroNorItemType.valueOf(args.type) }
    /**
     * Assigned in initUseCaseViewModel and refilled by bindDetail on every data emission.
     */
    private lateinit var menuAdapter: ItemListAdapter

    /**
     * Scoped to the whats_happening_nav_graph back-stack entry, so the instance and its LiveData
     * outlive this fragment's view while that graph stays on the back stack.
     */
    override val viewModel by hiltNavGraphViewModels<VelroNorDetailViewModel>(R.id.whats_happening_nav_graph)

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VelroNorDetailFragmentBinding =
        VelroNorDetailFragmentBinding::inflate

    /**
     * Supplies the share and member actions and handles the toolbar home button.
     */
    override var menuProvider: MenuProvider? = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.share_member_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_share -> {
                    // The event is tracked before the request. The share sheet itself opens only
                    // when viewModel.shareText emits, in the observer set up in
                    // initUseCaseViewModel.
                    analyticsClient.trackEvent(EventName.SHARE_CTA, viewModel.getAnalyticsParams())
                    viewModel.requestSearch(args.type, args.centerSlug)
                    return true
                }

                R.id.action_member -> {
                    // Only records the click origin; returning true marks the item as consumed.
                    appBarInteractions.setClickedFrom(ParameterValue.OFFER)
                    return true
                }

                // Takes the same path as the back-press callback, so the redeem workflow is begun
                // before leaving by either route.
                android.R.id.home -> {
                    startRedeemWorkflow()
                    findNavController().navigateUp()
                    return true
                }

                else -> return false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            // Share stays hidden until data has loaded, and member shows only for OFFER items. The
            // data observer calls invalidateOptionsMenu so that these checks run again after each
            // emission.
            menu.findItem(R.id.action_share).isVisible = viewModel.data.value != null
            menu.findItem(R.id.action_member).isVisible = itemType == VelroNorItemType.OFFER
            super.onPrepareMenu(menu)
        }
    }

    /**
     * Gives the binding the view lifecycle owner so that LiveData bound in the layout updates and
     * stops along with the view.
     */
    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    /**
     * 1. Init the app bar
     * 2. Listen to data events from the view model to update the ui
     * 3. Initialise adapter for displaying data
     * 4. Listen to scroll position updates for dwell tracking
     * 5. Listen to share requests
     * 6. Handle back button
     */
    override fun initUseCaseViewModel(view: View, viewModel: VelroNorDetailViewModel) {
        // Modal screens get a close icon, and null is passed otherwise. The same value is reused
        // when the title changes so the icon does not reset.
        val navIcon = if (args.isModal) R.drawable.ic_close else null
        appBarInteractions.setToolbarVisibility(true)
        appBarInteractions.updateAppBar(icon = navIcon)
        // One Glide builder, tied to this fragment's lifecycle, is reused for every hero image
        // load.
        val glideRequestBuilder = Glide.with(this)
            .asDrawable()

        // The order matters: rows and buttons are bound first, then the description links get
        // their listener, and the menu is then re-prepared against the new data.
        viewModel.data.observe(viewLifecycleOwner) {
            bindDetail(it, glideRequestBuilder)
            setContentNavigation()
            activity?.invalidateOptionsMenu()
        }

        // Uses the text title when present, otherwise resolves titleId as a string resource.
        viewModel.headerTitle.observe(viewLifecycleOwner) { title ->
            appBarInteractions.updateAppBar(title = title.title ?: getString(title.titleId), icon = navIcon)
        }

        // The app bar is looked up in the hosting activity. When it is absent, no scroll elevation
        // is wired.
        val appBarLayout: AppBarLayout? = requireActivity().findViewById(R.id.collapsing_toolbar)
        appBarLayout?.run {
            binding.scrollView.showElevationOnScroll(this)
        }

        // A vertical list of summary rows, spaced by the space_unit_2 dimension.
        with(binding.eventsList) {
            layoutManager = LinearLayoutManager(context)
            menuAdapter = ItemListAdapter()
            adapter = menuAdapter
            addItemDecoration(
                SpacingDecoration(
                    context,
                    context.resources.getDimension(R.dimen.space_unit_2)
                )
            )
        }
        setScrollListener()

        // The subject joins the email prefix, the detail title and the subtitle, for example
        // "<prefix> <title> - <subtitle>".
        viewModel.shareText.observe(viewLifecycleOwner) {
            shareText(
                body = it,
                subject = "${requireContext().getString(R.string.email_prefix)} ${viewModel.detailTitle} - ${viewModel.detailSubtitle}"
            )
        }

        // Bound to the view lifecycle, so the callback is removed with the view. It begins the
        // workflow when needed and navigates up instead of using the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            startRedeemWorkflow()
            findNavController().navigateUp()
        }
    }

    /**
     * Runs once loading ends. Non-modal screens recompute the CTA visibility, and invalidateAll
     * makes the binding re-read every bound expression.
     */
    override fun processLoading(isLoading: Boolean) {
        super.processLoading(isLoading)
        if (!isLoading) {
            if (!args.isModal) viewModel.updateCtaVisibility()
            binding.invalidateAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved-state check limits this to the first creation, so recreation after a
        // configuration change does not unregister the workflow again.
        if (savedInstanceState == null && args.isPromoScanFromOutside && !args.isModal) {
            workflowManager.unregister(WorkflowName.PROMOTION_REDEEM)
        }
    }

    override fun onDestroy() {
        // Clears any pending scanner result registered by the offer button.
        clearScannerResult()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed here and re-added in onResume, so destination changes are heard
        // only while resumed. Pausing also reports scroll depth.
        findNavController().removeOnDestinationChangedListener(this)
        trackScrollDepth()
    }

    override fun onResume() {
        super.onResume()
        findNavController().addOnDestinationChangedListener(this)
        // Requests on every resume, so returning from another screen reloads the detail.
        viewModel.requestDetail(VelroNorDetailInput(args.id, itemType, args.centerSlug))
    }

    override fun processException(throwable: Throwable) {
        // A no-internet error picks the no_connectivity texts and a try_again button. Any other
        // error picks the expired-content texts and an ok button.
        val (title, message) = if (throwable.isNoInternetError()) {
            R.string.no_connectivity to R.string.no_connectivity_message
        } else {
            R.string.title_error_dialog to R.string.expired_content_error_dialog
        }

        showCustomError(
            getString(title),
            getString(message),
            getString(if (throwable.isNoInternetError()) R.string.try_again else R.string.ok)
        ) { result ->
            val dialogResult = if (result.resultCode == Activity.RESULT_OK) {
                // From API 33 the typed getSerializableExtra overload is used. Older versions cast
                // the untyped result, and that cast gives null if the type does not match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getSerializableExtra(
                        "ARG_RESULT",
                        AlertResult::class.java
                    )
                } else {
                    result.data?.getSerializableExtra("ARG_RESULT") as? AlertResult
                }
            } else {
                // A result other than RESULT_OK maps to null, which falls through to finishing the
                // activity.
                null
            }

            when {
                (dialogResult == AlertResult.PRIMARY && throwable.isNoInternetError()) -> {
                    // A retry happens only when the primary button is pressed on a no-internet
                    // error.
                    viewModel.requestDetail(
                        VelroNorDetailInput(
                            args.id,
                            itemType,
                            args.centerSlug
                        )
                    )
                }

                (dialogResult == AlertResult.PRIMARY && !args.isModal) -> {
                    // Primary on any other error navigates up, but only outside modal mode. A
                    // modal screen reaches the else branch and finishes the activity.
                    findNavController().navigateUp()
                }

                else -> {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun setScrollListener() {
        // The third lambda argument is the new vertical scroll offset, passed on each change.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, deepScroll: Int, _: Int, _: Int ->
            // report the scroll depth to the dwell tracker
            eltaVexTracker.updateScrollDepth(deepScroll)
        }
    }

    /**
     * Uses the same condition as the unregister in onCreate: the workflow is begun only for
     * non-modal screens reached from an outside promo scan.
     */
    private fun startRedeemWorkflow() {
        if (args.isPromoScanFromOutside && !args.isModal) {
            workflowManager.begin(WorkflowName.PROMOTION_REDEEM, emptyMap())
        }
    }

    /**
     * Rows are added in a fixed order: occurrence, location, then price for venues only. Blank
     * summaries are skipped, so a venue with an occurrence summary, a blank location and a price
     * shows two rows.
     */
    private fun bindDetail(detail: ListItem, glideRequestBuilder: RequestBuilder<Drawable>?) {
        viewModel.updateClosedState(detail, args.isPromoScanFromOutside)
        loadHeroImage(detail, glideRequestBuilder)

        val menuItems = ArrayList<SectionedListAdapter.ListItem>()
        viewModel.getOccurrenceSummary(requireContext())
            ?.takeIf { it.isNotBlank() }
            ?.let { menuItems.add(createOccurrenceItem(it, detail)) }
        viewModel.getSummary()?.takeIf { it.isNotBlank() }?.let { menuItems.add(createLocationItem(it, detail)) }
        if (detail is ListItem.VenueListItem) {
            detail.priceDescription?.let { menuItems.add(createPriceItem(it)) }
            // Venue items get a browser call-to-action, while link items get the offer flow, and
            // each binding replaces the button's click listener.
            bindCallToAction(detail)
        }
        if (detail is ListItem.LinkListItem) {
            bindOfferButton(detail)
        }
        menuAdapter.setItems(menuItems)
        trackDetailView(detail)
        // bindDetail runs on every emission, so old observers are removed first. Otherwise they
        // would pile up and set the terms link several times.
        viewModel.secondaryVisibilityLive.removeObservers(viewLifecycleOwner)
        viewModel.secondaryVisibilityLive.observe(viewLifecycleOwner) { visibility ->
            binding.secondaryText.visibility = visibility ?: View.GONE
            binding.secondaryText.setLinkText(
                requireActivity(),
                R.string.instantdraw_terms,
                R.color.quartz,
                { _: View ->
                    TermsDialogFragment.newInstance(viewModel.data.value?.termsAndConditions ?: "")
                        .show(requireActivity().supportFragmentManager, "TAG")
                },
                true
            )
        }
    }

    private fun setContentNavigation() {
        val listener: MarkdownContentWebView.ContentNavigationListener =
            object : MarkdownContentWebView.ContentNavigationListener {
                // navigate(uri) throws IllegalArgumentException when no destination in the graph
                // matches the link. In that case the link is reported to the view model and opened
                // in a custom tab.
                override fun onLinkClicked(uri: Uri) {
                    try {
                        findNavController().navigate(uri)
                    } catch (ex: IllegalArgumentException) {
                        viewModel.openLink(uri.toString())
                        CustomTabsLauncher.openUri(requireContext(), uri)
                    }
                }
            }
        // The description and the footer share one listener, so links in both behave the same way.
        binding.descriptionWebView.setContentNavigationListener(listener)
        binding.footerTitle.setContentNavigationListener(listener)
    }

    private fun trackScrollDepth() {
        // Reports the viewport height against the content height of the first child, for example
        // 1200 against 3000.0. Nothing is reported before content is attached.
        with(binding.scrollView) {
            if (childCount > 0) {
                eltaVexTracker.reportDwell(height, getChildAt(0).height.toDouble())
            }
        }
    }

    /**
     * PROMOTION in modal mode and TODAY otherwise; used as the CONTEXT value in trackDetailView.
     */
    private val contextValue: String
        get() {
            return if (args.isModal) ParameterValue.PROMOTION.toString() else ParameterValue.TODAY.toString()
        }

    private fun createLocationItem(
        location: String,
        velroNorDetail: ListItem,
    ): ItemListAdapter.ChevronItem {
        // The chevron shows only when the first store has a non-blank slug, the same condition the
        // tap handler checks before opening the store.
        val showChevron = !velroNorDetail.stores.firstOrNull()?.slug.isNullOrBlank()

        return velroNorDetail.toListRow(location, showChevron, R.drawable.ic_location) {
            val popupLocation = (velroNorDetail as? ListItem.LinkListItem)?.popupLocation
            val searchUrl = velroNorDetail.stores.firstOrNull()?.slug

            // only open the store when it has a slug, outside modal mode and without a pop-up location
            if (!searchUrl.isNullOrBlank() && !args.isModal && popupLocation.isNullOrEmpty()) {
                // Only the first component, the screen, is used here.
                val (screen) = viewModel.getScreenAndParameterName(velroNorDetail)
                velroNorInteractions.openStore(args.centerSlug, searchUrl, screen.toString())
            }
        }
    }

    private fun createOccurrenceItem(
        occurrence: String,
        velroNorDetail: ListItem,
    ): ItemListAdapter.ChevronItem {
        // Only a venue with exactly one occurrence hides the chevron. A venue with three
        // occurrences shows it, and every non-venue item shows it.
        val showChevron = (velroNorDetail !is ListItem.VenueListItem || velroNorDetail.occurrences.size != 1)
        return velroNorDetail.toListRow(occurrence, showChevron, R.drawable.ic_clock) {
            openOccurrences(velroNorDetail)
        }
    }

    private fun createPriceItem(price: String): ItemListAdapter.ChevronItem {
        // The price row has no tap action.
        return ItemListAdapter.ChevronItem(R.drawable.ic_tag, price, null, null) { }
    }

    private fun buildAnalyticsParams(details: ListItem): Map<ParameterName, String> {
        // LinkedHashMap keeps insertion order. CONTEXT is DEEP_LINK for an outside promo scan and
        // CONTENT otherwise, and the offer slug and correlation id are added only when present.
        val analyticsParams: MutableMap<ParameterName, String> = LinkedHashMap()
        val context =
            if (args.isPromoScanFromOutside) ParameterValue.DEEP_LINK else ParameterValue.CONTENT
        analyticsParams[ParameterName.CONTEXT] = context.toString()
        analyticsParams[ParameterName.CONTEXTUAL_CENTER] = args.centerSlug
        details.slug?.run { analyticsParams[ParameterName.OFFER] = this }
        details.correlationId?.run { analyticsParams[ParameterName.CORRELATION_ID] = this }
        return analyticsParams
    }

    private fun openOccurrences(details: ListItem) {
        // Navigates only for venues with more than one occurrence. The local args shadows the
        // fragment's args and carries the event, store and category fields to the occurrences
        // screen.
        if (details is ListItem.VenueListItem && details.occurrences.size > 1) {
            val args = VelroNorOccurrencesFragmentArgs(
                event = details.slug,
                store = details.stores.firstOrNull()?.slug,
                retailerCategory = details.retailerCategory,
                experience = details.experience,
                topic = details.topic,
                correlationId = details.correlationId
            )
            // The helper is given this fragment's destination id along with the target id.
            findNavController().navigateIfCurrent(
                R.id.velroNorDetailFragment,
                R.id.VelroNorOccurrencesFragment,
                args.toBundle()
            )
        }
    }

    private fun bindCallToAction(detail: ListItem.VenueListItem) {
        // The click reads the detail captured when it was bound. ACTION is set only when the CTA
        // category maps to a CallToActionValue, stored in lowercase.
        binding.actionButton.setOnClickListener {
            val analytics: MutableMap<ParameterName, String> = mutableMapOf()
            detail.callToAction?.let { cta ->
                CallToActionValue.findByCategory(cta.category)?.let { value ->
                    analytics[ParameterName.ACTION] = value.category.lowercase()
                }
            }
            detail.correlationId?.let { correlationId ->
                val (screen) = viewModel.getScreenAndParameterName(detail)
                analytics[ParameterName.CORRELATION_ID] = correlationId
                analytics[ParameterName.DISPLAY_ID] = screen.toPath()
            }
            analytics[ParameterName.EVENT] = detail.slug.toString()
            detail.stores.firstOrNull()?.slug?.let { analytics[ParameterName.STORE] = it }

            analyticsClient.trackEvent(EventName.EVENT_CTA_INTERACTION, analytics)
            // Without a CTA url, the click only tracks the event.
            detail.callToAction?.url?.let {
                requireActivity().openUrlInBrowser(it)
            }
        }
    }

    private fun bindOfferButton(offer: ListItem.LinkListItem) {
        // There are three outcomes. When the feature flag requires an update, the offer opens with
        // updateRequired = true. Otherwise the scanner opens, or the offer opens directly with the
        // store location details.
        binding.actionButton.setDebouncedClickListener {
            if (isUpdateRequiredToRedeem()) {
                velroNorInteractions.openOffer(
                    args.id,
                    args.validFrom,
                    args.validTo,
                    args.centerSlug,
                    args.workflowContext,
                    updateRequired = true
                )
            } else {
                // Unregisters the redeem workflow only when it is not active, leaving an active
                // one in place.
                if (!workflowManager.isActive(WorkflowName.PROMOTION_REDEEM)) {
                    workflowManager.unregister(WorkflowName.PROMOTION_REDEEM)
                }

                val store = offer.stores.firstOrNull()
                val promoCode = offer.competition?.competition
                val instantPromoCode = offer.partnerCoupon?.partnerCouponCode
                val instantEarnCode = offer.instantEarn?.instantEarn
                val instantDrawCode = offer.instantDraw?.instantDraw

                // A partner coupon always suppresses the scanner. Without one, an instant earn
                // code, an instant draw code or a competition that requires scanning shows it, for
                // example an instant earn code alone.
                val showScanner =
                    instantPromoCode == null && (instantEarnCode != null || instantDrawCode != null || promoCode?.isScanRequired() == true)
                // Screens reached from an outside promo scan never show the scanner again and go
                // straight to the offer.
                if (!args.isPromoScanFromOutside && showScanner) {
                    findNavController().navigate(R.id.scanner_nav_graph)
                    // The result listener is registered right after navigating. A null intent
                    // means nothing was scanned, and the workflow is cancelled with the offer's
                    // analytics parameters.
                    setScannerResultListener { intent: Intent? ->
                        if (intent != null) {
                            cameraInteractions.publishPromo(
                                intent,
                                store?.level,
                                store?.landmarkDescription,
                                store?.slug
                            )
                        } else {
                            workflowManager.cancel(WorkflowName.PROMOTION_REDEEM, buildAnalyticsParams(offer))
                        }
                    }
                } else {
                    // The last argument is false, where the update-required branch passes
                    // updateRequired = true.
                    velroNorInteractions.openOffer(
                        args.id,
                        args.validFrom,
                        args.validTo,
                        args.centerSlug,
                        args.workflowContext,
                        store?.level,
                        store?.landmarkDescription,
                        store?.slug,
                        false
                    )
                }
            }
        }
    }

    private fun loadHeroImage(detail: ListItem, glideRequestBuilder: RequestBuilder<Drawable>?) {
        // Skipped when the fragment has no context.
        context?.resources?.also {
            // The screen width in pixels sizes the requested image. The square image falls back
            // to the hero image, and a null URL is passed when both are absent.
            val screenWidth = it.displayMetrics.widthPixels
            val heroImageUrl =
                ((detail.squareImageUrl ?: detail.heroImageUrl)?.run {
                    ImageUtil.buildUrl(this, ImageUtil.ImageType.SQUARE_HERO_IMAGE, screenWidth)
                })
            // with(ImageUtil) brings its load extension into scope. The URL is sized as
            // SQUARE_HERO_IMAGE but loaded with the HERO_IMAGE type.
            with(ImageUtil) { glideRequestBuilder?.load(binding.headerImage, heroImageUrl, ImageUtil.ImageType.HERO_IMAGE) }
        }
    }

    private fun trackDetailView(detail: ListItem) {
        // The view model chooses both the screen and the parameter key under which the item slug
        // is recorded.
        val (screen, titleParam) = viewModel.getScreenAndParameterName(detail)
        val contentAnalytics = mutableMapOf(titleParam to detail.slug.toString())

        detail.stores.firstOrNull()?.slug?.run { contentAnalytics[ParameterName.STORE] = this }

        contentAnalytics[ParameterName.CONTEXT] = contextValue
        detail.retailerCategory?.let { contentAnalytics[ParameterName.RETAILER_CATEGORY] = it }
        detail.experience?.let { contentAnalytics[ParameterName.EXPERIENCE] = it }
        detail.topic?.let { contentAnalytics[ParameterName.TOPIC] = it }
        // flag member exclusive content
        if (detail.isMemberExclusive) {
            contentAnalytics[ParameterName.CONTENT_FLAGS] = ParameterValue.MEMBER_EXCLUSIVE.toString()
        }
        detail.correlationId?.let {
            contentAnalytics[ParameterName.CORRELATION_ID] = it
            contentAnalytics[ParameterName.DISPLAY_ID] = screen.toPath()
        }
        detail.title?.let { contentAnalytics[ParameterName.CONTENT_TITLE] = it }

        analyticsClient.trackScreen(screen, contentAnalytics)
        // Dwell tracking starts only for items with a correlation id.
        detail.correlationId?.run {
            eltaVexTracker.startDwell(this, screen.toPath())
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Navigation calls the listener straight away with the current destination when it is
        // added, which is this fragment, so no report happens then. A report follows each move to
        // any other destination.
        if (destination.id != R.id.velroNorDetailFragment) {
            trackScrollDepth()
        }
    }

    private fun isUpdateRequiredToRedeem(): Boolean {
        // A null or false flag value means no update is required.
        return featureManager.getFeature(Boolean::class.java, Feature.UpdateRequiredToRedeem).value == true
    }
}

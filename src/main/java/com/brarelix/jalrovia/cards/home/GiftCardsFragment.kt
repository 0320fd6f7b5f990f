/*
 * Shows the user's gift cards as a swipeable carousel with a per-card action menu underneath, and
 * a hidden-cards mode selected by the hidden navigation argument. Loads start from onResume, from
 * the wallet helper's data-change callback and from the carousel's retry action; each goes through
 * load() into the view model. The giftCards observer fills the carousel, re-selects the remembered
 * card, sets the total-balance header, rebuilds the menu and tracks the screen. Page swipes
 * rebuild the menu for the visible card, and refreshMenu records that card's number, which is
 * saved and restored across recreation. Failed hide or restore requests offer a retry of the same
 * request.
 */
package com.brarelix.jalrovia.cards.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.model.GiftCardStatus
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsFragmentArgs
import com.brarelix.jalrovia.cards.ui.GenerateGiftCardPinActivity
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity
import com.brarelix.jalrovia.cards.ui.R
import giftcard.binding.GiftCardsBinding
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import com.brarelix.jalrovia.design.list.ItemListAdapter
import com.brarelix.jalrovia.design.list.SpacingDecoration
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.utils.AnimationType
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.featureconfig.FeatureManager
import app.ui.AppBarInteractions
import app.ui.NavDrawerInteractions
import app.lifecycle2.observeNonNull
import network.isNoInternetError
import app.ui.helpers.PriceFormatter
import app.ui.helpers.applyNavAnimations
import app.ui.helpers.dpToPx
import app.ui.helpers.openUrlInBrowser
import app.wallet.push.GooglePayHelper
import app.wallet.push.PushWallet
import java.math.BigDecimal
import javax.inject.Inject

class GiftCardsFragment :
    GiftCardsBaseFragment<GiftCardsBinding, GiftCardsViewModel, CompletableViewModel>() {

    // region Variables
    @Inject lateinit var featureManager: FeatureManager

    @Inject lateinit var appBarInteractions: AppBarInteractions
    @Inject lateinit var navDrawerInteractions: NavDrawerInteractions

    /**
     * Created in initUseCaseViewModel; processException and the observers assume it is already
     * initialised.
     */
    private lateinit var carouselAdapter: GiftCardPagerAdapter
    private lateinit var menuAdapter: ItemListAdapter
    /**
     * Holds the total-balance label text; the text is always updated, but the decoration is only
     * attached to the list outside hidden mode.
     */
    private lateinit var balanceDecoration: SectionHeaderDecoration
    /**
     * Reference number of the card on screen, written by refreshMenu and used to re-select that
     * card after data reloads or recreation.
     */
    private var selectedCardNumber: String? = null
    /**
     * Wallet helper shared by every loadCards and archiveCard call; built in onCreate so it exists
     * before onStart subscribes to its changes.
     */
    private lateinit var helper: PushWallet

    override val viewBindingInflater : (inflater: LayoutInflater,
                           container: ViewGroup?,
                           attachToRoot: Boolean) -> GiftCardsBinding = GiftCardsBinding::inflate

    // endregion

    // region Instance methods
    override fun initDataBinding() {
        // ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        helper = PushWallet(requireActivity())
        // On first creation the bundle is null, so the selection stays null.
        if(savedInstanceState !== null &&
            savedInstanceState.containsKey(STATE_CURRENT_CARD))
            selectedCardNumber = savedInstanceState.getString(STATE_CURRENT_CARD)
    }

    override fun onDestroyView() {
        // Removes the page listener added in initUseCaseViewModel, which calls refreshMenu and
        // touches this view's binding.
        binding.cardsCarousel.clearOnPageChangeListeners(); super.onDestroyView()
    }

    override fun onResume() {
        // Reloads on every resume, so returning from the PIN or onboarding activities shows fresh
        // card data.
        super.onResume(); load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null selection is stored as well; onCreate then reads null back.
        outState.putString(STATE_CURRENT_CARD, selectedCardNumber)
    }

    override fun onStart() {
        // While started, any wallet data change triggers a full reload.
        super.onStart(); helper.observeDataChanges { load() }
    }

    override fun processException(throwable: Throwable) {
        // The carousel shows a single error page, so the dots indicator is hidden.
        binding.dots.visibility = View.INVISIBLE
        // Both stay null for errors other than missing connectivity.
        var title: String? = null
        var message: String? = null
        val noConnectivity = throwable.isNoInternetError()
        if (noConnectivity) {
            // If we don't have connectivity, make the messaging more helpful
            title = getString(R.string.no_connectivity     )
            message = getString(R.string.no_connectivity_message)
        }
        val pagerItem = GiftCardPagerAdapter.PagerItem.ErrorItem(title, message)
        carouselAdapter.showError(pagerItem)
        // Clears the header so an earlier total is not shown above the error menu.
        balanceDecoration.text = ""
        // Error mode builds the generic menu without the view-hidden entry.
        refreshMenu(true)
    }

    // endregion

    // region Base class methods
    override val viewModel: GiftCardsViewModel by hiltNavGraphViewModels(R.id.giftcards_nav_graph)
    /**
     * Wires the carousel, dots, menu list, data observers and back handling to the view lifecycle.
     */
    override fun initUseCaseViewModel(view: View, viewModel: GiftCardsViewModel) {
        appBarInteractions.setTitle(getString(R.string.title_gift_cards))
        val binding = binding

        // Initialise pager adapter
        val cardsCarousel = binding.cardsCarousel;
        // The adapter's retry action simply reloads.
        carouselAdapter = GiftCardPagerAdapter(cardsCarousel.context, { load() })
        cardsCarousel.setAdapter(carouselAdapter)
        // The page margin comes from a dimension resource converted to pixels.
        cardsCarousel.setPageMargin(cardsCarousel.resources.dpToPx(R.dimen.space_unit_0_5))
        cardsCarousel.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each swipe rebuilds the menu for the newly shown card and remembers it as
                // selected.
                refreshMenu(false)
                // Scrolling the menu back to its top happens only when it has items.
                if(menuAdapter.itemCount > 0)
                    binding.menuRecyclerView.smoothScrollToPosition(0)
            }
        })
        // Bind dots indicator to the viewpager
        binding.dots.setupWithViewPager(binding.cardsCarousel, true)

        // Set up menu list
        val rv = binding.menuRecyclerView
        rv.setLayoutManager(LinearLayoutManager(rv.context))
        menuAdapter = ItemListAdapter().also {
            rv.setAdapter(it) }
        // The spacing decoration is always added; the balance header decoration only when not in
        // hidden mode.
        balanceDecoration = SectionHeaderDecoration(rv.context).also {
            rv.addItemDecoration(SpacingDecoration(rv.context)) }
        if(!navArgs.hidden) rv.addItemDecoration(balanceDecoration)

        viewModel.giftCards.observe(viewLifecycleOwner, { giftCards ->
            val cards = giftCards.cards
            binding.dots.visibility = if(cards.isEmpty()) View.INVISIBLE else
                View.VISIBLE

            // Cards are handed to the adapter before setCurrentItem so the restored index exists
            // in the pager.
            carouselAdapter.showGiftCards(cards, navArgs.hidden)
            val currentCardNumber = selectedCardNumber
            // Restore the previously selected card if it is still in the list
            if(currentCardNumber?.isNotEmpty() == true) {
                val selectedCard = cards.firstOrNull { c -> c.referenceNumber == selectedCardNumber }
                if(null !== selectedCard){
                    binding.cardsCarousel.setCurrentItem(cards.indexOf(selectedCard))
                }
            }

            // Set the balance label based on the total number of GiftCards
            val totalCards = giftCards.totalCards
            // The label appears only for more than one card, e.g. 3 cards yield the plural form
            // for 3 followed by each sorted balance formatted and joined with ", "; with 0 or 1
            // card it is empty.
            val label = if (totalCards > 1) resources.getQuantityString(
                R.plurals.total_balance_label,
                totalCards,
                totalCards, giftCards.totalBalance.sortedValues.joinToString { PriceFormatter.format(it) })
            else
                ""

            balanceDecoration.text = label
            // Runs after the selection is restored, so the menu matches the restored card.
            refreshMenu(false)

            // The hidden screen is tracked without a card count.
            val eventData: Map<ParameterName, Any> = if(navArgs.hidden) mapOf()
                else mapOf(ParameterName.GIFTCARDS_NUMBER_OF_CARDS to giftCards.totalCards)
            analyticsClient.trackScreen(screenName, eventData)
        })

        // Offer a retry when hiding or restoring a card fails
        viewModel.archiveResult.observeNonNull(viewLifecycleOwner) { output ->
            output.throwable?.let {
                error ->
                    val cardNumber = output.referenceNumber
                    // The original visibility flag is passed back as the restore argument, so the
                    // retry repeats the same hide or restore request.
                    val restore = output.visible
                    val ctx = requireContext()
                    processResultFragmentException(
                        context = ctx,
                        throwable = error,
                        style = ResultActivity.ResultStyle.LIGHT,
                        onPrimary = { setCardHidden(cardNumber, restore) })
            }
        }

        // Back presses go to the navigation drawer handling, registered for this view's lifecycle
        // only.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                navDrawerInteractions.onBackPressed()
            }
    }
    // endregion

    // region Private methods
    private fun openExternalLink(url: String,
                                 event: EventName?) {
        event?.let { analyticsClient.trackEvent(it) }
        requireActivity().openUrlInBrowser(url)
    }

    private fun confirmRemoveCard(cardNumber: String) {
        AlertDialogBuilder(requireContext(), R.style.CustomAlertDialog)
            .setTitle(R.string.remove_card_title)
            .setMessage(R.string.remove_card_prompt)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, { dialog, _ ->
                setCardHidden(cardNumber, false).also {
                    dialog.dismiss() }
            })
            .setNegativeButton(R.string.cancel, { dialog, _ -> dialog.dismiss() })
            .show()
    }

    private fun openGenerateCardPin(giftCard: GiftCard) {
        val intent = Intent(requireActivity(), GenerateGiftCardPinActivity::class.java)
        // bundleOf only accepts types a Bundle can hold, so GiftCard must be one of them or this
        // call throws.
        intent.putExtras(bundleOf("ARGS_PIN_CARD" to giftCard))
        startAnotherActivity(intent) { }
    }

    private fun openGiftCardOnboarding(giftCard: GiftCard) {
        val intent = Intent(requireActivity(), GiftCardsOnboardingActivity::class.java)
        // The card, its reference number as link code, and two fixed context strings are passed to
        // the onboarding screen.
        intent.putExtras(bundleOf("ARGS_ONBOARDING_CARD" to giftCard,
            "ARGS_LINK_CODE" to giftCard.referenceNumber,
            "ARGS_WORKFLOW_CONTEXT" to "GIFTCARDS_MANAGED_CARDS",
            "ARGS_LOCATION_CONTEXT" to "GIFT_CARD_ADD_TO_WALLET"))
        startAnotherActivity(intent) { }
    }

    /**
     * In normal mode the menu depends on loaded data; when no value has arrived yet nothing
     * changes.
     */
    private fun refreshMenu(error: Boolean) {
        if(error) {
            menuAdapter.setItems(buildMenuItems(hasHidden = false))
            return
        }

        val data = viewModel.giftCards.value
        data?.also {
            val cards = it.cards
            // Hidden mode never offers the view-hidden entry.
            val hasHidden = !navArgs.hidden && it.hasHidden
            if(cards.isEmpty()) {
                menuAdapter.setItems(buildMenuItems(hasHidden))
            } else {
                // The pager page index is used directly as the card index, so carousel pages must
                // line up one-to-one with the card list.
                val pos = binding.cardsCarousel.currentItem
                val c = cards[pos]
                menuAdapter.setItems(buildCardMenu(pos, c, hasHidden))
                selectedCardNumber = c.referenceNumber
            }
        }
    }

    /**
     * restore true un-hides the card, false hides it.
     */
    private fun setCardHidden(cardNumber: String, restore: Boolean) {
        viewModel.archiveCard(helper, cardNumber, restore)
    }

    private fun createMessageItem(index: Int): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(R.drawable.ic_message, R.string.menu_title_card_message) { _ ->
                // Create shared element transition
                val binding = binding
                val pagerContainer = binding.cardsCarousel.rootView
                // The card view is found by a tag built from the current page index, searched from
                // the pager's root view.
                val currentCard = pagerContainer.findViewWithTag<View>("#PAGER_CARD#" + binding.cardsCarousel.currentItem)
                val transitionName = getString(R.string.transition_card)
                val sharedElements = FragmentNavigatorExtras(
                    currentCard to transitionName
                )
                // The transition name is set just before navigating so the shared element matches
                // the details screen.
                ViewCompat.setTransitionName(currentCard, transitionName)
                // Details receive the card's list index and the hidden flag, not its reference
                // number.
                findNavController().navigate(R.id.cardDetailsFragment,
                    GiftCardDetailsFragmentArgs(index, navArgs.hidden).toBundle(),
                    navOptions { applyNavAnimations(AnimationType.PUSH_LEFT) },
                    sharedElements);
            }
    }

    private fun createNeedPinItem(card: GiftCard): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(R.drawable.ic_pincode, R.string.menu_title_need_a_pin) { _ ->
            openGenerateCardPin(card) }
    }

    private fun createAddCardItem(card: GiftCard): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(
            R.drawable.ic_add, R.string.menu_title_add_card, R.string.menu_details_add_card,
            { _ ->
                analyticsClient.trackEvent(EventName.GIFTCARDS_ADD_TO_WALLET)
                openGiftCardOnboarding(card)
            })
    }

    private fun createHistoryItem(number: String): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(R.drawable.ic_history, R.string.menu_title_history) { _ ->
                findNavController().navigate(
                    R.id.cardTransactionsFragment,
                    GiftCardTransactionsFragmentArgs(number, navArgs.hidden).toBundle(),
                    navOptions { applyNavAnimations(AnimationType.PUSH_LEFT) }
                )
            }
    }

    private fun load() {
        // The hidden flag decides whether active or hidden cards are loaded.
        viewModel.loadCards(helper, navArgs.hidden)
    }

    /**
     * Generic menu: support, how-to-spend outside hidden mode, purchase, and view-hidden when
     * hasHidden; e.g. hidden mode with no hidden cards gives 2 items.
     */
    private fun buildMenuItems(hasHidden: Boolean): MutableList<ItemListAdapter.BaseItem> {
        val urls = GooglePayHelper.getGiftCardUrls(featureManager, requireContext())
        val menuItems = mutableListOf<ItemListAdapter.BaseItem>()
        menuItems.add(ItemListAdapter.ExternalLinkItem(R.drawable.ic_info, R.string.menu_title_info) { _ ->
            openExternalLink(urls.support, EventName.GIFTCARDS_SUPPORT) })
        if(!navArgs.hidden)
            menuItems.add(ItemListAdapter.ExternalLinkItem(R.drawable.ic_how_to_spend, R.string.menu_title_how_to_spend) { _ ->
                    openExternalLink(urls.howToUse, EventName.GIFTCARDS_HOW_TO_SPEND) })
        menuItems.add(ItemListAdapter.ExternalLinkItem(R.drawable.ic_digital_gift_card_24_24, R.string.menu_title_purchase) { _ ->
            openExternalLink(urls.purchase, EventName.GIFTCARDS_PURCHASE) })
        if(hasHidden) {
            menuItems.add(ItemListAdapter.ChevronItem(R.drawable.ic_refresh, R.string.menu_title_view_hidden) { _ ->
                    findNavController().navigate(GiftCardsFragmentDirections.cardsToHiddenCardsAction(),
                        navOptions { applyNavAnimations(AnimationType.PUSH_LEFT) })
                })
        }
        return menuItems
    }

    private fun buildCardMenu(position: Int,
                              card: GiftCard,
                              hasHidden: Boolean): MutableList<ItemListAdapter.BaseItem> {
        val menuItems = mutableListOf<ItemListAdapter.BaseItem>()
        if (!card.inWallet) menuItems.add(createAddCardItem(card))
        menuItems.add(createHistoryItem(card.referenceNumber))
        menuItems.add(createMessageItem(position))
        // A card counts as spendable only with a balance above zero and ACTIVE status, so an empty
        // or inactive card gets no PIN or restore entry.
        val canSpend = card.balance.amount > BigDecimal.ZERO &&
                card.status == GiftCardStatus.ACTIVE
        // Example: an active card with balance 10 not in the wallet, outside hidden mode, gives
        // Add, History, Message, Need PIN, Remove, then the generic items.
        if(!navArgs.hidden) {
            if(canSpend) menuItems.add(createNeedPinItem(card))
            menuItems.add(createRemoveCardItem(card))
        } else if(canSpend) menuItems.add(createRestoreItem(card.referenceNumber))
        menuItems.addAll(buildMenuItems(hasHidden))
        return menuItems
    }

    private fun createRemoveCardItem(card: GiftCard): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(R.drawable.ic_delete, R.string.menu_title_remove_card,
            R.string.menu_details_remove_card, { _ ->
            analyticsClient.trackEvent(EventName.GIFTCARDS_HIDE_CARD,
                mapOf(ParameterName.GIFTCARDS_HIDE_VALUE to card.balance.amount.toDouble()))
            confirmRemoveCard(card.referenceNumber)
        })
    }

    private fun createRestoreItem(number: String): ItemListAdapter.BaseItem {
        return ItemListAdapter.ChevronItem(R.drawable.ic_add, R.string.menu_title_restore_card) { _ ->
                analyticsClient.trackEvent(EventName.GIFTCARDS_RESTORE_CARD)
                setCardHidden(number, true)
            }
    }

    /**
     * The screen name follows the hidden flag, matching the analytics tracked in the giftCards
     * observer.
     */
    override val screenName: ScreenName get() = if(navArgs.hidden) ScreenName.GIFTCARDS_HIDDEN
    else ScreenName.GIFTCARDS
    private val navArgs: GiftCardsFragmentArgs by navArgs()
    companion object {
        // Bundle key for the selected card number, shared by onSaveInstanceState and onCreate.
        private const val STATE_CURRENT_CARD = "STATE_CURRENT_CARD"
    }
    // endregion
}

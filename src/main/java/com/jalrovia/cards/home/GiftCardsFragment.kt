/*
 * Shows the user's gift cards as a swipeable carousel with a dot indicator, plus a menu list below
 * that is rebuilt for whichever card is selected. The navigation argument showHidden switches the
 * screen between normal cards and hidden cards, changing the menu entries, the balance header and
 * the analytics. Cards are reloaded through the view model on every resume and observed from its
 * cards LiveData. The selected card's reference number is kept in currentCardId so the carousel
 * position survives reloads and recreation. Failed hide or restore requests arrive through
 * archiveResult and offer a retry.
 */
package com.jalrovia.cards.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.CardsHelper
import com.jalrovia.cards.DefaultPayAppChecker
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.model.GiftCardStatus
import com.jalrovia.cards.transactions.GiftCardTransactionsArgs
import com.jalrovia.cards.ui.AddCardArgs
import com.jalrovia.cards.ui.PinGenerationArgs
import com.jalrovia.cards.ui.R
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.processFragmentExceptionWithDefaults
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.list.SimpleSectionedMenuAdapter
import com.jalrovia.design.list.SpacingItemDecoration
import com.jalrovia.design.result.ResultActivity
import com.jalrovia.design.utils.AnimationType
import com.jalrovia.design.utils.CurrencyFormatter
import com.jalrovia.design.utils.DimensionUtils
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.setAnimationType
import com.jalrovia.design.view.AppBarInteractions
import java.math.BigDecimal
import javax.inject.Inject

class GiftCardsFragment : UseCaseFragment<GiftCardsViewModel, ArchUiEvent>() {

    override val layoutResId = R.layout.fragment_giftcards

    private val navArgs by navArgs<GiftCardsFragmentArgs>()

    /**
     * Hidden mode and normal mode are reported to analytics as separate screens.
     */
    private val currentScreenName: ScreenName
        get() = if (navArgs.showHidden) ScreenName.GIFTCARDS_HIDDEN else ScreenName.GIFTCARDS

    @Inject
    override lateinit var viewModel: GiftCardsViewModel

    private lateinit var carouselAdapter: GiftCardsCarouselAdapter
    private lateinit var menuAdapter: SimpleSectionedMenuAdapter
    private lateinit var balanceDecoration: BalanceDecoration
    /**
     * Reference number of the card the menu was last built for. updateMenu writes it, and the
     * cards observer reads it to put the pager back on that card after a reload.
     */
    private var currentCardId: String? = null
    private lateinit var helper: CardsHelper

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is built once per fragment instance and passed to every load and visibility
        // call on the view model.
        helper = CardsHelper(requireActivity())

        // Restores the selected card after recreation. The key is only written when a view with
        // the carousel existed, so otherwise currentCardId stays null.
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_CURRENT_CARD")) {
            currentCardId = savedInstanceState.getString("STATE_CURRENT_CARD")
        }
    }

    /**
     * Loading on every resume refreshes the list after returning from the add, history, details or
     * PIN screens.
     */
    override fun onResume() {
        super.onResume()
        load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (view?.findViewById<ViewPager>(R.id.cardsCarousel) != null) {
            outState.putString("STATE_CURRENT_CARD", currentCardId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets the helper trigger the same reload as onResume.
        helper.setOnReload { load() }
    }

    /**
     * Failure state: hides the dots, empties the carousel and balance text, and shows only the
     * general links. updateMenu(true) does not read the view model's cards, so stale data is not
     * shown.
     */
    override fun processException(throwable: Throwable) {
        requireView().findViewById<TabLayout>(R.id.dots).visibility = View.INVISIBLE
        carouselAdapter.clear()
        balanceDecoration.text = ""
        updateMenu(true)
    }

    override fun initUseCaseViewModel(view: View, viewModel: GiftCardsViewModel) {
        // allow Home button
        appBarInteractions.setHomeEnabled(true)

        // Init list carousel
        val pager = view.findViewById<ViewPager>(R.id.cardsCarousel)
        // The adapter gets load as its reload callback, so a page can request the same full
        // reload.
        carouselAdapter = GiftCardsCarouselAdapter(pager.context, onReload = ::load).also {
            pager.adapter = it
        }

        pager.pageMargin = DimensionUtils.getDimensionPixelSize(pager.resources, R.dimen.space_unit_0_5)
        // Each page change rebuilds the menu for the newly selected card, which also updates
        // currentCardId. It then scrolls the menu back to its first item.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateMenu(false)
                if (menuAdapter.itemCount > 0) {
                    // scroll to top
                    view.findViewById<RecyclerView>(R.id.menuRecyclerView).scrollToPosition(0)
                }
            }
        })

        // With autoRefresh set to true, the dots follow the adapter's page count whenever the
        // cards change.
        view.findViewById<TabLayout>(R.id.dots).setupWithViewPager(view.findViewById(R.id.cardsCarousel), true)

        val recyclerView = view.findViewById<RecyclerView>(R.id.menuRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        menuAdapter = SimpleSectionedMenuAdapter().also {
            recyclerView.adapter = it
        }

        balanceDecoration = BalanceDecoration(recyclerView.context)
        recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.context))
        // The total-balance header is only attached in normal mode. Its text is still assigned in
        // hidden mode but never drawn there.
        if (!navArgs.showHidden) {
            recyclerView.addItemDecoration(balanceDecoration)
        }

        viewModel.cards.observe(viewLifecycleOwner, Observer { cards ->
            val mappedCards = cards.cards
            view.findViewById<TabLayout>(R.id.dots).visibility = if (mappedCards.isEmpty()) View.INVISIBLE else View.VISIBLE
            carouselAdapter.setCards(mappedCards, navArgs.showHidden)

            // Restores the selection by reference number rather than index, so a reordered list
            // still lands on the same card. For example, with cards A, B, C and a saved B, the
            // pager moves to index 1. This must happen before updateMenu so the menu describes the
            // restored card. If the card is gone, the pager stays where it is.
            if (!currentCardId.isNullOrEmpty()) {
                mappedCards.firstOrNull { it.referenceNumber == currentCardId }?.let { card ->
                    view.findViewById<ViewPager>(R.id.cardsCarousel).currentItem = mappedCards.indexOf(card)
                }
            }

            // A total is only shown for more than one card. It lists one formatted amount per
            // entry in totalBalance, joined by ", ", and drops any value that formats to null. One
            // card gives an empty string.
            val balanceText: String = if (cards.totalCards > 1) {
                getString(
                    R.string.total_balance_label,
                    cards.totalBalance.values.mapNotNull(CurrencyFormatter::format).joinToString(", "),
                    cards.totalCards
                )
            } else {
                ""
            }

            balanceDecoration.text = balanceText
            updateMenu(false)

            // The card count parameter is sent only for the normal screen; hidden mode sends no
            // parameters.
            analyticsClient.trackScreen(currentScreenName,
                if (navArgs.showHidden) emptyMap() else mapOf(ParameterName.GIFTCARDS_NUMBER_OF_CARDS to cards.totalCards))
        })

        // Only failed results are handled here. The reference number and visible flag are captured
        // so a retry repeats exactly the same hide or restore request. A null fragment in the
        // retry callback does nothing.
        viewModel.archiveResult.observeEvent(viewLifecycleOwner) { result ->
            result.throwable?.let { throwable ->
                val refNumber = result.referenceNumber
                val visible = result.visible

                processFragmentExceptionWithDefaults(
                    requireContext(),
                    throwable,
                    ResultActivity.ResultStyle.LIGHT,
                    onRetry = { fragment: GiftCardsFragment? ->
                        fragment?.updateCardVisibility(refNumber, visible)
                    })
            }
        }
    }

    /**
     * When emptyOnly is true, shows just the general links without the hidden-cards entry.
     * Otherwise it builds from the last cards value and does nothing while that value is still
     * null. The pager's current index is used directly as an index into the card list.
     */
    private fun updateMenu(emptyOnly: Boolean) {
        // update menu based on current card
        if (emptyOnly) {
            menuAdapter.items = createEmptyMenu(false)
        } else {
            viewModel.cards.value?.let { cards ->
                val cardList = cards.cards
                // The "view hidden" entry is never offered while already looking at hidden cards.
                val hasHidden = !navArgs.showHidden && cards.hasHidden

                if (cardList.isEmpty()) {
                    menuAdapter.items = createEmptyMenu(hasHidden)
                } else {
                    // Indexes the card list with the pager position. This relies on the carousel
                    // pages following the same order as cards.cards.
                    val currentCard = cardList[requireView().findViewById<ViewPager>(R.id.cardsCarousel).currentItem]
                    menuAdapter.items = createMenu(currentCard, hasHidden)
                    currentCardId = currentCard.referenceNumber
                }
            }
        }
    }

    private fun load() {
        viewModel.loadCards(helper, navArgs.showHidden)
    }

    /**
     * visible false hides the card and true restores it. A failure comes back through
     * archiveResult, where it can be retried.
     */
    private fun updateCardVisibility(refNumber: String, visible: Boolean) {
        viewModel.setCardVisibility(helper, refNumber, visible)
    }

    /**
     * The analytics event, when given, is tracked before the URL is opened.
     */
    private fun openUrl(url: String, eventName: EventName?) {
        if (eventName != null) {
            analyticsClient.trackEvent(eventName)
        }
        KeyboardUtils.openUrl(requireActivity(), url)
    }

    /**
     * The card is hidden only when the user confirms with OK. Cancel or dismissing the dialog
     * leaves it unchanged.
     */
    private fun showRemoveCardDialog(cardId: String) {
        // remove card
        MaterialAlertDialogBuilder(
                requireContext(),
                R.style.CustomAlertDialog)
                .setTitle(R.string.remove_card_title)
                .setMessage(R.string.remove_card_prompt)
                .setCancelable(true)
                .setPositiveButton(R.string.ok) { di: DialogInterface, _: Int ->
                    updateCardVisibility(cardId, false)
                    di.dismiss()
                }
                .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                .show()

    }

    /**
     * General links shown alone when there are no cards or on failure, and appended under every
     * card menu. Info and purchase always appear. How-to-spend appears only in normal mode, and
     * "view hidden" only when hasHidden is true.
     */
    private fun createEmptyMenu(hasHidden: Boolean): List<SimpleSectionedMenuAdapter.MenuItem2> {
        val urls = DefaultPayAppChecker.giftCardsUrls(remoteConfigManager, requireContext())
        val menuItems = mutableListOf<SimpleSectionedMenuAdapter.MenuItem2>()
        menuItems += SimpleSectionedMenuAdapter.ExternalLinkItem(
            iconId = R.drawable.ic_info,
            titleId = R.string.menu_title_info,
            onClick = { openUrl(urls.support, EventName.GIFTCARDS_SUPPORT) }
        )
        if (!navArgs.showHidden) {
            menuItems += SimpleSectionedMenuAdapter.ExternalLinkItem(
                iconId = R.drawable.ic_how_to_spend,
                titleId = R.string.menu_title_how_to_spend,
                onClick = { openUrl(urls.howToUse, EventName.GIFTCARDS_HOW_TO_SPEND) }
            )
        }
        menuItems += SimpleSectionedMenuAdapter.ExternalLinkItem(
            iconId = R.drawable.ic_giftcard,
            titleId = R.string.menu_title_purchase,
            onClick = { openUrl(urls.purchase, EventName.GIFTCARDS_PURCHASE) }
        )
        if (hasHidden) {
            menuItems += SimpleSectionedMenuAdapter.ChevronItem(
                iconId = R.drawable.ic_refresh,
                titleId = R.string.menu_title_view_hidden,
                onClick = {
                    findNavController().navigate(
                        GiftCardsDirections.openHiddenCards(),
                        navOptions {
                            setAnimationType(AnimationType.PUSH_LEFT)
                        })
                }
            )
        }
        return menuItems
    }

    /**
     * Entries appear in this order: add to wallet (only for cards not yet in the wallet), history,
     * message, then PIN and remove in normal mode or restore in hidden mode, and finally the
     * general links.
     */
    private fun createMenu(card: GiftCard, hasHidden: Boolean): List<SimpleSectionedMenuAdapter.MenuItem2> {
        val menuItems = mutableListOf<SimpleSectionedMenuAdapter.MenuItem2>()
        if (!card.inWallet) {
            menuItems += SimpleSectionedMenuAdapter.ChevronItem(
                iconId = R.drawable.ic_add,
                titleId = R.string.menu_title_add_card,
                subtitleId = R.string.menu_details_add_card,
                onClick = {
                    analyticsClient.trackEvent(EventName.GIFTCARDS_ADD_TO_WALLET)
                    findNavController().navigate(R.id.giftcards_onboarding_activity_nav_graph,
                        AddCardArgs(card.referenceNumber, card, ParameterValue.GIFTCARDS_MANAGED_CARDS,
                            ParameterValue.GIFT_CARD_ADD_TO_WALLET).toBundle(),
                        navOptions {
                            setAnimationType(AnimationType.SLIDE_UP)
                        }
                    )
                })
        }

        // History receives showHidden so the transactions screen knows which mode it came from.
        menuItems += SimpleSectionedMenuAdapter.ChevronItem(
            iconId = R.drawable.ic_history,
            titleId = R.string.menu_title_history,
            onClick = {
                findNavController().navigate(R.id.cardTransactionsFragment,
                    GiftCardTransactionsArgs(card.referenceNumber, navArgs.showHidden).toBundle(),
                    navOptions {
                        setAnimationType(AnimationType.PUSH_LEFT)
                    })
            }
        )

        menuItems += SimpleSectionedMenuAdapter.ChevronItem(
            iconId = R.drawable.ic_message,
            titleId = R.string.menu_title_card_message,
            onClick = {
                val currentCardView = requireView().findViewById<ViewPager>(R.id.cardsCarousel)
                    .findViewWithTag<View>("#PAGER_CARD#${requireView().findViewById<ViewPager>(R.id.cardsCarousel).currentItem}")
                val transitionName = getString(R.string.transition_card)
                val extras = FragmentNavigatorExtras(
                    currentCardView to transitionName
                )
                ViewCompat.setTransitionName(currentCardView, transitionName)
                findNavController().navigate(
                    R.id.cardDetailsFragment,
                    CardDetailsArgs(card, navArgs.showHidden).toBundle(),
                    navOptions {
                        setAnimationType(AnimationType.PUSH_LEFT)
                    },
                    extras
                )
            })

        // The PIN and restore entries need both a positive balance and ACTIVE status. A zero
        // balance, or any other status, hides them.
        val showPinLink = card.balance.amount > BigDecimal.ZERO && card.status == GiftCardStatus.ACTIVE

        // In hidden mode, restore is offered only for active cards with a positive balance, and
        // remove is not offered.
        if (!navArgs.showHidden) {

            if (showPinLink) {
                menuItems += SimpleSectionedMenuAdapter.ChevronItem(
                        iconId = R.drawable.ic_pincode,
                        titleId = R.string.menu_title_need_a_pin,
                        onClick = {
                            findNavController().navigate(
                                R.id.generatePinActivity,
                                PinGenerationArgs(card).toBundle(),
                                navOptions {
                                    setAnimationType(AnimationType.SLIDE_UP)
                                })
                        }
                )
            }

            menuItems += SimpleSectionedMenuAdapter.ChevronItem(
                iconId = R.drawable.ic_delete,
                titleId = R.string.menu_title_remove_card,
                subtitleId = R.string.menu_details_remove_card,
                onClick = {
                    analyticsClient.trackEvent(EventName.GIFTCARDS_HIDE_CARD, mapOf(
                            ParameterName.GIFTCARDS_HIDE_VALUE to card.balance.amount.toDouble()
                    ))
                    showRemoveCardDialog(card.referenceNumber)
                })
        } else if (showPinLink) {
            menuItems += SimpleSectionedMenuAdapter.ChevronItem(
                iconId = R.drawable.ic_add,
                titleId = R.string.menu_title_restore_card,
                onClick = {
                    analyticsClient.trackEvent(EventName.GIFTCARDS_RESTORE_CARD)
                    updateCardVisibility(card.referenceNumber, true)
                }
            )
        }

        // Passing hasHidden through keeps the "view hidden" entry consistent with the empty-list
        // menu.
        menuItems += createEmptyMenu(hasHidden)

        return menuItems
    }
}

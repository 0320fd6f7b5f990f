/*
 * Feeds a ViewPager with one page per gift card, or with a single empty-state or error page
 * instead. Callers replace the whole page list through showGiftCards or showError, and updateItems
 * swaps the list and calls notifyDataSetChanged. instantiateItem inflates the binding that matches
 * each item type, adds its root view to the container and returns that same view as the page key.
 * destroyItem and isViewFromObject rely on that key being the view itself.
 */
package com.brarelix.jalrovia.cards.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.ui.GiftCardWidget
import com.brarelix.jalrovia.cards.ui.R
import giftcard.binding.ErrorGiftcardsBinding
import giftcard.binding.GiftcardBinding
import giftcard.binding.NoGiftcardsBinding

/** View pager adapter for displaying a list of [GiftCard]s. */
internal class GiftCardPagerAdapter(
  context: Context,
  private val onTryAgain: () -> Unit,
  private val onCardSelected: ((GiftCardWidget) -> Unit)? = null
) : PagerAdapter() {

  private var items = emptyList<PagerItem>()
  private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

  override fun getCount(): Int = items.size

  /**
   * Returning POSITION_NONE makes the pager destroy and recreate every page on each
   * notifyDataSetChanged, so no page keeps content from the previous list.
   */
  override fun getItemPosition(item: Any): Int = POSITION_NONE

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = items[position]

    val binding = when (item) {
      is PagerItem.EmptyItem -> NoGiftcardsBinding.inflate(inflater, container, false).apply {
        // The same empty layout serves both cases, and only the title wording depends on whether
        // hidden cards are being shown.
        title.setText(if (item.hiddenCards) R.string.title_no_hidden_cards else R.string.title_no_cards)
      }
      is PagerItem.ErrorItem -> ErrorGiftcardsBinding.inflate(inflater, container, false).apply {
        buttonTryAgain.setOnClickListener { onTryAgain() }
        // A null title or message leaves the layout's default text in place.
        item.title?.let { title.text = it }
        item.message?.let { caption.text = it }
      }
      is PagerItem.CardItem -> GiftcardBinding.inflate(inflater, container, false).apply {
        widgetCard.apply {
          digitalGiftCard = item.card
          // The widget itself is passed to the callback, and with no callback set a click does
          // nothing.
          setOnClickListener { onCardSelected?.invoke(this) }
          // The tag is the prefix plus the page index, for example "#PAGER_CARD#2" for the third
          // card.
          this.tag = "$PAGER_ITEM_CARD_TAG$position"
        }
      }
    }

    // The root is added to the container and also returned, so destroyItem can cast the key back
    // to View and isViewFromObject can compare by equality.
    container.addView(binding.root)
    return binding.root
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) =
    container.removeView(view as View)

  override fun isViewFromObject(view: View, another: Any): Boolean = view == another

  /**
   * Calls [notifyDataSetChanged] when the gift cards list is updated.
   */
  fun showGiftCards(digitalGiftCards: List<GiftCard>, hiddenCards: Boolean) {
    // An empty list still produces one page, so after this call the pager always has at least one
    // item.
    if (digitalGiftCards.isEmpty()) {
      updateItems(listOf(PagerItem.EmptyItem(hiddenCards)))
    } else {
      updateItems(digitalGiftCards.map { PagerItem.CardItem(it) })
    }
  }

  fun showError(errorItem: PagerItem.ErrorItem) {
    updateItems(listOf(errorItem))
  }

  private fun updateItems(list: List<PagerItem>) {
    items = list
    notifyDataSetChanged()
  }

  sealed class PagerItem {
    class CardItem(val card: GiftCard) : PagerItem()
    class EmptyItem(val hiddenCards: Boolean) : PagerItem()
    class ErrorItem(val title: String?, val message: String?) : PagerItem()
  }

  companion object {
    private const val PAGER_ITEM_CARD_TAG = "#PAGER_CARD#"
  }
}

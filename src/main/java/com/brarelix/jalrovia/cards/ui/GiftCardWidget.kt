/*
 * Custom rounded card view showing a gift card's balance, expiry and masked number. It inflates
 * its layout into itself on construction and re-binds each time digitalGiftCard is set to a
 * non-null card.
 */
package com.brarelix.jalrovia.cards.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.helpers.PriceFormatter
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.cards.model.GiftCardStatus
import app.giftcard2.lastDigits
import giftcard.binding.WidgetGiftcardBinding

class GiftCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Setting null stores null but leaves the previously bound texts on screen.
     */
    var digitalGiftCard: GiftCard? = null
        set(value) {
            field = value

            if (field != null) {
                bindGiftCard(card = field!!)
            }
        }

    /**
     * The layout is inflated with this view as its parent, so its children attach directly to it.
     */
    private val binding: WidgetGiftcardBinding = WidgetGiftcardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.rounded_background)
        // Clips the children to the rounded background's outline.
        clipToOutline = true
    }

    private fun bindGiftCard(card: GiftCard) {
        binding.run {
            textCardBalance.text = PriceFormatter.format(card.balance)

            // Only EXPIRED gets bold text; every other status uses the plain expiry format.
            when (card.status) {
                GiftCardStatus.EXPIRED -> {
                    textCardExpiryDate.text = with(SpannableStringBuilder()) {
                        val expiredFormatSpan = StyleSpan(Typeface.BOLD)
                        val cardExpiryFormat = context.getString(R.string.text_expired_format, card.expiryDateFormatted)
                        // The bold span covers the whole appended expiry string.
                        append(cardExpiryFormat, expiredFormatSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                else -> {
                    textCardExpiryDate.text = context.getString(R.string.text_expiry_format, card.expiryDateFormatted)
                }
            }

            textCardPan.text = context.getString(R.string.text_pan_format, card.lastDigits())
        }
    }
}

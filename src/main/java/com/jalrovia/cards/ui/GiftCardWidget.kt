/*
 * A ConstraintLayout inflates the gift card layout into itself with a rounded, clipped background,
 * and fills its balance, expiry and masked PAN text views each time digitalGiftCard is set.
 */
package com.jalrovia.cards.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrovia.cards.R
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.model.maskPan
import com.jalrovia.design.utils.CurrencyFormatter

class GiftCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_giftcard, this)

        setBackgroundResource(R.drawable.rounded_background)
        // Clips the children to the outline of the rounded background, so their content follows
        // its corners.
        clipToOutline = true
    }

    /**
     * Setting null leaves the previous card's texts on screen, because bindCard only writes when
     * it is given a card.
     */
    var digitalGiftCard: GiftCard? = null
        set(value) {
            field = value
            bindCard(value)
        }

    /**
     * Finds each view by id again on every bind, then formats the balance and places the expiry
     * and masked PAN into string resources.
     */
    private fun bindCard(giftCard: GiftCard?) {
        if (giftCard != null) {
            val textCardBalance = findViewById<AppCompatTextView>(R.id.textCardBalance)
            textCardBalance.text = CurrencyFormatter.format(giftCard.balance)

            val textCardExpiryDate = findViewById<AppCompatTextView>(R.id.textCardExpiryDate)
            textCardExpiryDate.text =
                context.getString(R.string.text_expiry_format, giftCard.getExpiryDateFormatted())

            val textCardPan = findViewById<AppCompatTextView>(R.id.textCardPan)
            textCardPan.text =
                context.getString(R.string.text_pan_format, giftCard.maskPan())
        }
    }
}

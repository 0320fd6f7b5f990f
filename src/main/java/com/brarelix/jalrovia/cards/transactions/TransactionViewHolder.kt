/*
 * Fills one transaction row with the description, the date formatted in a zone named UTC, and the
 * balance formatted by PriceFormatter.
 */
package com.brarelix.jalrovia.cards.transactions

import androidx.recyclerview.widget.RecyclerView
import giftcard.binding.GiftcardTransactionBinding
import app.util.DateTimeUtils
import app.giftcard2.GiftCardTransaction
import app.ui.helpers.PriceFormatter

class TransactionViewHolder(private val binding: GiftcardTransactionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(transaction: GiftCardTransaction) {
        with(binding) {
            labelDescription.text = transaction.description

            // The zone is fixed by name instead of using the device default. This keeps the
            // displayed time the same on every device.
            val timeZone = DateTimeUtils.RelativeZone.NamedZone("UTC")
            val dateString = DateTimeUtils(transaction.date, timeZone)

            val formattedDate = dateString.format(DATE_TIME_FORMAT_STRING)

            labelDate.text = formattedDate
            labelBalance.text = PriceFormatter.format(transaction.balance)
        }
    }

    companion object {
        /**
         * The quoted at is literal text, h is a 12-hour clock hour and a adds the AM or PM marker.
         */
        private const val DATE_TIME_FORMAT_STRING = "MMM d, yyyy 'at' h:mm a"
    }
}

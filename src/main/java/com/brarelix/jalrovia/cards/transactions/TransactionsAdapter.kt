/*
 * Renders transaction rows through ListAdapter, which compares each submitted list with the
 * previous one using DIFF_CALLBACK and then binds rows with TransactionViewHolder. Both row
 * identity and row content are decided by equals on the whole transaction.
 */
package com.brarelix.jalrovia.cards.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import giftcard.binding.GiftcardTransactionBinding
import app.giftcard2.GiftCardTransaction

class TransactionsAdapter : ListAdapter<GiftCardTransaction, TransactionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GiftcardTransactionBinding.inflate(inflater, parent, false)
        return TransactionViewHolder(binding).also {
            // Every row is forced to match the parent width and wrap its height, replacing
            // whatever params the inflated root carried.
            it.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: TransactionViewHolder, position: Int) {
        val giftCard = getItem(position) ?: return
        holder.bind(giftCard)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftCardTransaction>() {
            override fun areItemsTheSame(
                oldItem: GiftCardTransaction,
                newItem: GiftCardTransaction
            ): Boolean {
                return oldItem.isSameItemAs(newItem)
            }

            // DiffUtil only asks this after areItemsTheSame returns true. With identity defined as
            // equality, the answer here is then always true.
            override fun areContentsTheSame(
                oldItem: GiftCardTransaction,
                newItem: GiftCardTransaction
            ): Boolean {
                return oldItem.hasSameContentAs(newItem)
            }

            // Because identity is full equality, an edited transaction counts as a different item.
            // The diff removes the old row and inserts a new one rather than reporting a change,
            // so no change animation plays.
            private fun GiftCardTransaction.isSameItemAs(item: GiftCardTransaction) =
                this.hasSameContentAs(item)

            private fun GiftCardTransaction.hasSameContentAs(item: GiftCardTransaction) = this == item
        }
    }
}

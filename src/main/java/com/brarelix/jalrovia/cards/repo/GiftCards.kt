/*
 * Holds a summary of gift cards (card count, total balance, hidden flag and the card list) and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. The card list travels as a count followed by each card's
 * own parcel data.
 */
package com.brarelix.jalrovia.cards.repo

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.common.MonetaryValueCollection

@SuppressLint("ParcelCreator")
data class GiftCards(
    val totalCards: Int,
    val totalBalance: MonetaryValueCollection,
    val hasHidden: Boolean,
    val cards: List<GiftCard>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(totalCards)
            writeParcelable(totalBalance, flags)
            // Parcel has no boolean field here, so the flag is written as 1 or 0, and the reader
            // treats any nonzero value as true.
            writeInt(if (hasHidden) 1 else 0)
            // The size goes first so the reader knows how many cards to read. An empty list writes
            // only the zero.
            writeInt(cards.size)
            cards.forEach { card ->
                card.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCards> = object : Parcelable.Creator<GiftCards> {
            override fun createFromParcel(parcel: Parcel): GiftCards {
                return with(parcel) {
                    val totalCards = readInt()
                    // The !! throws if no balance can be read. The writer always supplies one,
                    // because the property is non-nullable.
                    val totalBalance = readParcelable<MonetaryValueCollection>(GiftCards::class.java.classLoader)!!
                    val hasHidden = readInt() != 0
                    val numCards = readInt()
                    val cards = (0 until numCards).map {
                        GiftCard.CREATOR.createFromParcel(this)
                    }

                    GiftCards(totalCards, totalBalance, hasHidden, cards)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<GiftCards>(size)
        }
    }
}

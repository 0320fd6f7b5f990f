/*
 * Holds a gift card summary (card count, total balance, hidden flag and the card list) and moves
 * it through an Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * reads them back in exactly that order, so the two must change together. The list is stored as
 * its size followed by each card's own parcel data.
 */
package com.jalrovia.cards.repo

import android.os.Parcel
import android.os.Parcelable
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.common.MonetaryValueCollection

/**
 * A list of gift cards.
 */
data class GiftCards(
    val totalCards: Int,
    val totalBalance: MonetaryValueCollection,
    val hasHidden: Boolean,
    val cards: List<GiftCard>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel, because a Parcel is read back in sequence
     * with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(totalCards)
            writeParcelable(totalBalance, flags)
            writeInt(if (hasHidden) 1 else 0)
            // The size prefix tells List(readInt()) how many cards to rebuild. For example, two
            // cards write 2 followed by two GiftCard records.
            writeInt(cards.size)
            cards.forEach { it.writeToParcel(this, 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCards> =
            object : Parcelable.Creator<GiftCards> {
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    GiftCards(
                        readInt(),
                        readParcelable<MonetaryValueCollection>(GiftCards::class.java.classLoader)!!,
                        readInt() != 0,
                        List(readInt()) { GiftCard.CREATOR.createFromParcel(this) }
                    )
                }

                // Slots start as null and the framework fills them.
                override fun newArray(size: Int) = Array<GiftCards?>(size) { null }
            }
    }
}

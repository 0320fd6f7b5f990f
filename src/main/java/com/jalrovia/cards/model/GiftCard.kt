/*
 * Holds one gift card's data and lets Android pass it between components inside a Parcel.
 * writeToParcel writes every field in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two must be changed together. Booleans travel as ints, and
 * the wallet reference set travels as a count followed by its strings.
 */
package com.jalrovia.cards.model

import android.os.Parcel
import android.os.Parcelable
import com.jalrovia.common.MonetaryValue
import org.threeten.bp.Instant

data class GiftCard(
    val status: GiftCardStatus,
    val isVisible: Boolean,
    val pan: String,
    val balance: MonetaryValue,
    val value: MonetaryValue,
    val expiryDateFormatted: String,
    val received: Instant,
    val message: String?,
    val from: String?,
    val referenceNumber: String,
    val walletReferences: Set<String>,
    val inWallet: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        // Written as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(pan)
        parcel.writeParcelable(balance, flags)
        parcel.writeParcelable(value, flags)
        parcel.writeString(expiryDateFormatted)
        parcel.writeSerializable(received)
        parcel.writeString(message)
        parcel.writeString(from)
        parcel.writeString(referenceNumber)
        // The size goes first so the reader knows how many strings follow; for example, two
        // references write 2 and then two strings.
        parcel.writeInt(walletReferences.size)
        for (ref in walletReferences) {
            parcel.writeString(ref)
        }
        parcel.writeInt(if (inWallet) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCard> = object :
            Parcelable.Creator<GiftCard> {

            // Required fields are asserted with !!, so a parcel whose order or contents differ
            // from writeToParcel throws instead of building a card.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GiftCard = GiftCard(
                status = GiftCardStatus.valueOf(parcel.readString()!!),
                isVisible = parcel.readInt() != 0,
                pan = parcel.readString()!!,
                balance = parcel.readParcelable(GiftCard::class.java.classLoader)!!,
                value = parcel.readParcelable(GiftCard::class.java.classLoader)!!,
                expiryDateFormatted = parcel.readString()!!,
                received = parcel.readSerializable() as Instant,
                message = parcel.readString(),
                from = parcel.readString(),
                referenceNumber = parcel.readString()!!,
                walletReferences = LinkedHashSet<String?>().also { s ->
                    repeat(parcel.readInt()) {
                        // A LinkedHashSet keeps the order the strings were written in; it is typed
                        // nullable while filling because readString may return null.
                        s.add(parcel.readString())
                    }
                } as Set<String>,
                inWallet = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
        }
    }
}

/*
 * Gift card record that can be passed between Android components as a Parcelable. writeToParcel
 * and the CREATOR's createFromParcel must read and write fields in the same order and encoding.
 * Booleans travel as 1 or 0 ints, the status as its enum name and received through Java
 * serialization. Wallet references are written as a count followed by that many strings.
 */
package com.brarelix.jalrovia.cards.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.common.MonetaryValue
import java.time.Instant

@SuppressLint("ParcelCreator")
data class GiftCard constructor(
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
  val inWallet: Boolean = false
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(status.name)
    dest.writeInt(if (isVisible) 1 else 0)
    dest.writeString(pan)
    dest.writeParcelable(balance, flags)
    dest.writeParcelable(value, flags)
    dest.writeString(expiryDateFormatted)
    dest.writeSerializable(received)
    dest.writeString(message)
    dest.writeString(from)
    dest.writeString(referenceNumber)
    // The count goes first so the reader knows how many strings follow, for example 2 and then
    // both references.
    dest.writeInt(walletReferences.size)
    walletReferences.forEach { dest.writeString(it) }
    dest.writeInt(if (inWallet) 1 else 0)
  }

  companion object {

    private val creator = object : Parcelable.Creator<GiftCard> {
      // Fields read with !! throw a NullPointerException if the parcel holds null where a value
      // was expected.
      override fun createFromParcel(parcel: Parcel) = GiftCard(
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
        walletReferences = mutableSetOf<String>().also { list ->
          repeat(parcel.readInt()) {
            list += parcel.readString()!!
          }
        },
        inWallet = parcel.readInt() != 0
      )

      override fun newArray(size: Int) = arrayOfNulls<GiftCard>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GiftCard> = creator
  }
}

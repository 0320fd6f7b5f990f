/*
 * Holds a store's listing data and derives display text from its status string and the first entry
 * of its trading hours. Each derived value looks only at that first entry. The Parcelable format
 * is written by hand: strings go in declaration order, each nullable list is a 0/1 presence flag
 * followed by a count and its elements, and the two Instants are written as Serializable.
 * StoreCreator must read back exactly what writeToParcel writes, so a new field has to be added at
 * the same position in both.
 */
package com.brarelix.jalrovia.stores.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.dateutils.DateUtils
import java.time.Instant

@SuppressLint("ParcelCreator")
data class Store(
    val centerTitle: String?,
    val centerTimeZone: String?,
    val regionCode: String?,
    val id: String?,
    val slug: String?,
    val title: String?,
    val description: String?,
    val status: String?,
    val phoneNumber: String?,
    val physicalAddress: String?,
    val mapIdentifier: String?,
    val website: String?,
    val logoUrl: String?,
    val heroImageUrl: String?,
    val squareHeroImageUrl: String?,
    val callToActions: List<Parcelable>?,
    val showAt: Instant?,
    val hideAt: Instant?,
    val correlationId: String?,
    val landmarkDescription: String?,
    var tradingHours: List<StoreTradingHours>?
) : Parcelable {

    /**
     * "Opening Soon", "Under Renovation" and "Closed" are returned unchanged. "Open" becomes
     * "Closed" when the first hours are closed for the day or fail the window check. For example,
     * "Open" with isClosedForTheDay false but hasInvalidTradingHours true gives "Closed". Any
     * other status passes through only if tradingHours is non-null, even when the list is empty.
     * Otherwise the result is null.
     */
    fun getDisplayStatus(): String? {
        val hours = getFirstTradingHours()
        // This is null when there are no hours, and only an explicit true forces "Closed".
        val isClosedForTheDay: Boolean? = hours?.isClosedForTheDay
        return when (status) {
            "Opening Soon" -> status
            "Under Renovation" -> status
            "Open" -> if (isClosedForTheDay == true || hasInvalidTradingHours()) "Closed" else "Open"
            "Closed" -> status
            else -> if (tradingHours != null) status else null
        }
    }

    /**
     * Returns null for both a null list and an empty one.
     */
    fun getFirstTradingHours(): StoreTradingHours? {
        return tradingHours?.firstOrNull()
    }

    /**
     * Only an "Open" status that has a first trading-hours entry yields a label. Every other case
     * falls through to null.
     */
    fun getHoursLabel(): String? {
        when (status) {
            "Open" -> {
                getFirstTradingHours()?.let {
                    return it.tradingHoursText
                }
            }
            else ->  {}
        }
        return null
    }

    /**
     * Returns an empty string when there are no hours or the first entry has no description.
     */
    fun getTradingHoursText(): String {
        return getFirstTradingHours()?.description ?: ""
    }

    fun isOpen() = status == "Open"

    /**
     * The first entry's date, opening time and closing time are passed as they are, each possibly
     * null, and the window result is negated.
     */
    fun hasInvalidTradingHours() =
            !DateUtils.isWithinWindow(getFirstTradingHours()?.date, getFirstTradingHours()?.openingTime, getFirstTradingHours()?.closingTime)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(centerTitle)
        dest.writeString(centerTimeZone)
        dest.writeString(regionCode)
        dest.writeString(id)
        dest.writeString(slug)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeString(phoneNumber)
        dest.writeString(physicalAddress)
        dest.writeString(mapIdentifier)
        dest.writeString(website)
        dest.writeString(logoUrl)
        dest.writeString(heroImageUrl)
        dest.writeString(squareHeroImageUrl)
        // A 0 flag means null. Otherwise a 1 is followed by the count and the elements.
        if (callToActions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(callToActions.size)
            callToActions.forEach {
                // writeParcelable also records each element's class, so the reader can find its
                // creator through a class loader.
                dest.writeParcelable(it, flags)
            }
        }
        // writeSerializable accepts null, and the reader casts the result back to Instant?.
        dest.writeSerializable(showAt)
        dest.writeSerializable(hideAt)
        dest.writeString(correlationId)
        dest.writeString(landmarkDescription)
        if (tradingHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // tradingHours is a var, so Kotlin cannot smart-cast it after the null check, hence
            // the !!. Elements are written inline with no class name, matching the reader's direct
            // use of StoreTradingHours.CREATOR.
            dest.writeInt(tradingHours!!.size)
            tradingHours!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = StoreCreator()
        /**
         * getEmpty returns this single instance, with every field null, on every call.
         */
        private val EMPTY = Store(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

        fun getEmpty(): Store {
            return EMPTY
        }
    }

    class StoreCreator : Parcelable.Creator<Store> {

        override fun createFromParcel(parcel: Parcel): Store {
            return Store(
                centerTitle = parcel.readString(),
                centerTimeZone = parcel.readString(),
                regionCode = parcel.readString(),
                id = parcel.readString(),
                slug = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                status = parcel.readString(),
                phoneNumber = parcel.readString(),
                physicalAddress = parcel.readString(),
                mapIdentifier = parcel.readString(),
                website = parcel.readString(),
                logoUrl = parcel.readString(),
                heroImageUrl = parcel.readString(),
                squareHeroImageUrl = parcel.readString(),
                callToActions = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Parcelable>(size).apply {
                        // Reads exactly the stored count using Store's class loader. A null
                        // element throws.
                        repeat(size) {
                            add(parcel.readParcelable<Parcelable>(Store::class.java.classLoader)!!)
                        }
                    }
                },
                showAt = parcel.readSerializable() as Instant?,
                hideAt = parcel.readSerializable() as Instant?,
                correlationId = parcel.readString(),
                landmarkDescription = parcel.readString(),
                tradingHours = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<StoreTradingHours>(size).apply {
                        repeat(size) {
                            // Reads each entry straight through StoreTradingHours.CREATOR,
                            // mirroring the inline write.
                            add(StoreTradingHours.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * CountryItem writes the country and its two nested lists to a Parcel, and its creator reads them
 * back in the same order: country name, centre count, each centre, state count, then each state.
 * Changing the order or the count prefixes in one method without matching the other shifts every
 * later read.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.centerselection.presence.Center

@SuppressLint("ParcelCreator")
data class CountryItem(
    val country: Center.Country,
    val centers: List<SuggestCenterItem>,
    val states: List<RegionItem>
) : CenterListItem2(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The country is stored by enum constant name; on the read side, a name not found in
        // Center.Country makes valueOf throw.
        dest.writeString(country.name)
        // Each list is preceded by its size so the reader knows when to stop. With 2 centres and 3
        // states, the sequence is name, 2, two centres, 3, three states.
        dest.writeInt(centers.size)
        centers.forEach { center ->
            center.writeToParcel(dest, flags)
        }
        dest.writeInt(states.size)
        states.forEach { state ->
            state.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryItem> = CountryItemCreator()
    }

    class CountryItemCreator : Parcelable.Creator<CountryItem> {
        override fun createFromParcel(parcel: Parcel): CountryItem {
            // The !! means a missing country string fails at once, not later.
            val country = Center.Country.valueOf(parcel.readString()!!)
            val centersSize = parcel.readInt()
            val centers = ArrayList<SuggestCenterItem>(centersSize)
            for (i in 0 until centersSize) {
                // Each nested centre consumes its own fields straight from the same parcel, so it
                // must read exactly what SuggestCenterItem.writeToParcel wrote.
                centers.add(SuggestCenterItem.CREATOR.createFromParcel(parcel))
            }
            val statesSize = parcel.readInt()
            val states = ArrayList<RegionItem>(statesSize)
            for (i in 0 until statesSize) {
                states.add(RegionItem.CREATOR.createFromParcel(parcel))
            }
            return CountryItem(country, centers, states)
        }

        override fun newArray(size: Int): Array<CountryItem?> {
            return arrayOfNulls(size)
        }
    }
}

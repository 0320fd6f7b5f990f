/*
 * RegionItem pairs an AusState with its list of suggested centres. It parcels the state name, the
 * centre count, then each centre, and the creator rebuilds the list in that order.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.common.AusState

@SuppressLint("ParcelCreator")
data class RegionItem(
    val state: AusState,
    val centers: List<SuggestCenterItem>
) : CenterListItem2(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state is stored by enum name; AusState.valueOf throws on an unknown or renamed
        // constant.
        dest.writeString(state.name)
        // The count lets the reader stop after exactly that many centres; zero writes no centre
        // data.
        dest.writeInt(centers.size)
        centers.forEach { center ->
            center.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionItem> = RegionItemCreator()
    }

    class RegionItemCreator : Parcelable.Creator<RegionItem> {
        override fun createFromParcel(parcel: Parcel): RegionItem {
            val state = AusState.valueOf(parcel.readString()!!)
            val centersSize = parcel.readInt()
            // The list is presized to the stored count, and each centre reads its own fields from
            // the shared parcel.
            val centers = ArrayList<SuggestCenterItem>(centersSize)
            for (i in 0 until centersSize) {
                centers.add(SuggestCenterItem.CREATOR.createFromParcel(parcel))
            }
            return RegionItem(state, centers)
        }

        override fun newArray(size: Int): Array<RegionItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the suggested centers and the region list across a Parcel by hand. writeToParcel writes
 * each list as its size followed by each element through writeParcelable. CREATOR reads them back
 * in exactly that order, so any change to one side must be mirrored in the other. describeContents
 * reports no special objects.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.centerselection.ui.RegionItem
import com.brarelix.jalrovia.centerselection.ui.SuggestCenterItem

@SuppressLint("ParcelCreator")
data class PreferredCenters(
    val preferredCentres: List<SuggestCenterItem>,
    val regions: List<RegionItem>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preferredCentres.size)
        preferredCentres.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(regions.size)
        regions.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferredCenters> = object : Parcelable.Creator<PreferredCenters> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PreferredCenters {
                val preferredCentresSize = parcel.readInt()
                // Each list is rebuilt from its size prefix, and a size of 0 yields an empty list.
                // Elements are loaded with this class's class loader.
                val preferredCentres = ArrayList<SuggestCenterItem?>(preferredCentresSize)
                for (index in 0 until preferredCentresSize) {
                    preferredCentres.add(parcel.readParcelable(PreferredCenters::class.java.classLoader))
                }

                val regionsSize = parcel.readInt()
                val regions = ArrayList<RegionItem?>(regionsSize)
                for (index in 0 until regionsSize) {
                    regions.add(parcel.readParcelable(PreferredCenters::class.java.classLoader))
                }

                // The lists are typed nullable while they are filled and are cast unchecked to
                // non-null element lists here.
                return PreferredCenters(
                    preferredCentres as List<SuggestCenterItem>,
                    regions as List<RegionItem>
                )
            }

            override fun newArray(size: Int): Array<PreferredCenters?> = arrayOfNulls(size)
        }
    }
}

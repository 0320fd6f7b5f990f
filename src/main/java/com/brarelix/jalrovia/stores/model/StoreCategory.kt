/*
 * Pairs a center slug, store id and retail category id with an optional correlation id and makes
 * them parcelable. writeToParcel writes the four strings in declaration order, and CategoryCreator
 * reads them back in that same order, so the two must change together.
 */
package com.brarelix.jalrovia.stores.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class StoreCategory(
        val centerSlug: String,
        val storeId: String,
        val retailCategoryId: String,
        val correlationId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(centerSlug)
        dest.writeString(storeId)
        dest.writeString(retailCategoryId)
        dest.writeString(correlationId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategory> = CategoryCreator()
    }

    class CategoryCreator: Parcelable.Creator<StoreCategory> {

        override fun createFromParcel(parcel: Parcel): StoreCategory {
            // The first three reads use !!, so a parcel holding null in any of them throws
            // NullPointerException here; only correlationId may come back null.
            return StoreCategory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreCategory?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds two category lists and carries them across Android Parcel boundaries, writing each list as
 * a size followed by its elements so that createFromParcel can rebuild both in the same order.
 * Equality and hashCode depend on the contents of both lists.
 */
package com.brarelix.jalrovia.stores.model

import android.os.Parcel
import android.os.Parcelable

class StoreCategoryList (
        val allCategoryList: List<Category>,
        val storeCategoryList: List<StoreCategory>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StoreCategoryList> {
        /**
         * Reads must mirror writeToParcel exactly; for example, counts 2 and 1 consume two
         * Category records and then one StoreCategory record.
         */
        override fun createFromParcel(input: Parcel): StoreCategoryList =
                StoreCategoryList(
                        List(input.readInt()) { Category.CREATOR.createFromParcel(input) },
                        List(input.readInt()) { StoreCategory.CREATOR.createFromParcel(input)}
                )

        override fun newArray(size: Int): Array<StoreCategoryList?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes before the elements so the reader knows how many to read, and reordering
        // these writes would break createFromParcel.
        parcel.writeInt(allCategoryList.size)
        allCategoryList.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(storeCategoryList.size)
        storeCategoryList.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreCategoryList) return false

        // Lists compare element by element, so equal contents in a different order count as
        // unequal.
        if (allCategoryList != other.allCategoryList) return false
        if (storeCategoryList != other.storeCategoryList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = allCategoryList.hashCode()
        result = 31 * result + storeCategoryList.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreCategoryList(allCategoryList=$allCategoryList, storeCategoryList=$storeCategoryList)"
    }

}

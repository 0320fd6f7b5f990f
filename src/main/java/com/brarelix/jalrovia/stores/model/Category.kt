/*
 * Holds a category record that can be passed between components as a Parcelable. Its fields are
 * written and read back by hand in one fixed order.
 */
package com.brarelix.jalrovia.stores.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Category(
    val id: String,
    val title: String?,
    val parentId: String?,
    val correlationId : String?,
    var isHidden: Boolean = true
) : Parcelable {

    /**
     * The write order must match createFromParcel exactly. isHidden is stored as an int: 1 for
     * true, 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(parentId)
        dest.writeString(correlationId)
        dest.writeInt(if (isHidden) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = CategoryCreator()
    }

    class CategoryCreator : Parcelable.Creator<Category> {

        override fun createFromParcel(parcel: Parcel): Category {
            // id is non-null, so a parcel whose first string is null throws here. isHidden takes
            // the stored value rather than its default of true.
            return Category(
                id = parcel.readString()!!,
                title = parcel.readString(),
                parentId = parcel.readString(),
                correlationId = parcel.readString(),
                isHidden = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}

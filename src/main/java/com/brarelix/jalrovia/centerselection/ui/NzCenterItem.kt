/*
 * NzCenterItem holds a centre's display title, slug and an already formatted distance text, and
 * moves them through a Parcel as three strings in a fixed order that the creator reads back
 * identically.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.centerselection.presence.Center

@SuppressLint("ParcelCreator")
data class NzCenterItem(
    val title: String,
    val slug: String,
    val distance: String?
) : CenterListItem2(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(slug)
        // A null distance is written as is and comes back as null from readString.
        dest.writeString(distance)

    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * A null title or slug becomes an empty string. The distance is formatted with the context
         * only when one is given, otherwise it stays null.
         */
        fun create(context: Context, center: Center, distance: Float?) = NzCenterItem(
            title = center.title.orEmpty(),
            slug = center.slug.orEmpty(),
            distance = distance?.let { DistanceFormatter.formatDistance(it, context) },
        )

        @JvmField
        val CREATOR: Parcelable.Creator<NzCenterItem> = NzCenterItemCreator()
    }

    class NzCenterItemCreator : Parcelable.Creator<NzCenterItem> {
        override fun createFromParcel(parcel: Parcel): NzCenterItem {
            return NzCenterItem(
                title = parcel.readString()!!,
                slug = parcel.readString()!!,
                distance = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NzCenterItem?> {
            return arrayOfNulls(size)
        }
    }
}

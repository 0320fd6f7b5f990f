/*
 * Holds one suggested-centre row and can be passed through a Parcel; its equals drives the
 * adapter's diffing. create builds it from a Center, returning null when slug or title is missing,
 * and formats the distance and subtitle along the way. writeToParcel and CREATOR must write and
 * read fields in exactly the same order.
 */
package com.brarelix.jalrovia.centerselection.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState

@SuppressLint("ParcelCreator")
class SuggestCenterItem(
    val title: String,
    val slug: String,
    val distance: String?,
    val subtitle: String?,
    val state: AusState?,
    val features: List<String>,
    val region: Center.Country,
    val isClickable: Boolean
) : CenterListItem2(), Parcelable {

    override fun describeContents(): Int = 0
    /**
     * All eight properties take part, so a change such as a new distance text makes DiffUtil see a
     * different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestCenterItem) return false
        if (title != other.title) return false
        if (slug != other.slug) return false
        if (distance != other.distance) return false
        if (subtitle != other.subtitle) return false
        if (state != other.state) return false
        if (features != other.features) return false
        if (region != other.region) return false
        if (isClickable != other.isClickable) return false

        return true
    }

    /**
     * Combines the same fields as equals, with a multiplier of 31 and 0 for nulls, so equal items
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + features.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + isClickable.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuggestCenterItem(title=$title, slug=$slug, distance=$distance, subtitle=$subtitle, state=$state, features=$features, region=$region, isClickable=$isClickable)"
    }

    /**
     * Write order: title, slug, distance, subtitle, state flag (plus name), features, region name,
     * clickable flag. createFromParcel reads in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(distance)
        dest.writeString(subtitle)
        // Example: a null state writes just 0, so the reader sees 0 and skips the name; a set
        // state writes 1 and then its enum name.
        state?.let {
            dest.writeInt(1)
            dest.writeString(state.name)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeStringList(features)
        dest.writeString(region.name)
        dest.writeInt(if (isClickable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestCenterItem> = object :
            Parcelable.Creator<SuggestCenterItem> {
            // Title and slug use !! because create only builds items with both set. valueOf throws
            // if the parcel holds an unknown enum name.
            override fun createFromParcel(source: Parcel): SuggestCenterItem = SuggestCenterItem(
                title = source.readString()!!,
                slug = source.readString()!!,
                distance = source.readString(),
                subtitle = source.readString(),
                state = if (source.readInt() == 0) null else AusState.valueOf(source.readString()!!),
                features = source.createStringArrayList()!!,
                region = Center.Country.valueOf(source.readString()!!),
                isClickable = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SuggestCenterItem?> = arrayOfNulls(size)
        }

        /**
         * Distance is formatted only when one is given, and the context, which may be null, is
         * passed on to the formatter.
         */
        fun create(
            context: Context? = null,
            center: Center,
            distance: Float? = null,
            isClickable: Boolean = true
        ): SuggestCenterItem? {
            val slug = center.slug
            val title = center.title
            val state = center.state
            return if (slug != null && title != null) {
                SuggestCenterItem(
                    title = title,
                    slug = slug,
                    distance = distance?.let { DistanceFormatter.formatDistance(it, context) },
                    subtitle = buildSubtitle(center),
                    state = state,
                    features = center.features,
                    region = center.country,
                    isClickable = isClickable
                )
            } else {
                null
            }
        }

        // Australian centers show the suburb (when it differs from the title) followed by the state.
        private fun buildSubtitle(center: Center): String? {
            val isAus: Boolean = center.country == Center.Country.AUSTRALIA
            // Outside Australia the location is always "", so the subtitle is an empty string, not
            // null.
            val location = if (center.title != center.suburb && isAus)
                center.suburb
            else ""
            return if (isAus) {
                // Example: an Australian centre with title T, suburb S and state V gives "S, V".
                // If the suburb equals the title, or is null or empty, only "V" is left.
                if (location?.isNotEmpty() == true) "$location, ${center.state}"
                else "${center.state}"
            } else {
                location
            }
        }
    }
}

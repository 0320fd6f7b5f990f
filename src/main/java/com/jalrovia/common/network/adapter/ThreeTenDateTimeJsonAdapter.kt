/*
 * Lets Moshi read and write ThreeTen Instant values as ISO-8601 strings through the two annotated
 * methods.
 */
package com.jalrovia.common.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.jalrovia.common.network.DateTimeJsonConverter
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

class ThreeTenDateTimeJsonAdapter : DateTimeJsonConverter {

    @FromJson
    override fun fromJson(string: String): Instant {
        // Text not in ISO_INSTANT form makes this parse throw.
        return DateTimeFormatter.ISO_INSTANT.parse(string, Instant::from) as Instant
    }

    @ToJson
    override fun toJson(value: Instant): String {
        return value.toString()
    }
}

package com.brarelix.jalrovia.common.network.adapter

import app.environment.CustomTypeAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.format.DateTimeFormatter

internal class DateTimeAdapter : CustomTypeAdapter {

    /**
     * The input must carry an offset such as Z or +10:00, or parsing throws.
     */
    @FromJson
    fun fromJson(string: String): Instant {
        // Parse to an Instant. Instant is defined as the 'moment' in time
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse<Instant>(
            string,
            Instant::from
        )
    }

    /**
     * The output is always UTC with Z, so the original offset is lost.
     */
    @ToJson
    fun toJson(value: Instant): String {
        // Print as string
        return value.toString()
    }
}

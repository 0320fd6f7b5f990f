/*
 * Converts RewardsUrls to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * keys through a pre-built options table, reads each value with one shared String adapter, and
 * only constructs RewardsUrls after the whole object has been consumed. toJson writes the same
 * three keys in a fixed order.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class RewardsUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardsUrls>() {
    /**
     * Key order fixes the indices selectName returns: 0 is how_to_earn, 1 how_to_spend and 2
     * rewards_faq_and_support, while -1 means no match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("how_to_earn", "how_to_spend", "rewards_faq_and_support")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "howToEarn")

    override fun fromJson(reader: JsonReader): RewardsUrls {
        var howToEarn: String? = null
        var howToSpend: String? = null
        var rewardsFaqs: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and an explicit JSON null throws
        // unexpectedNull at once.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> howToEarn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "howToEarn",
                        "how_to_earn",
                        reader
                    )
                1 -> howToSpend = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "howToSpend",
                        "how_to_spend",
                        reader
                    )
                2 -> rewardsFaqs = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "rewardsFaqs",
                        "rewards_faq_and_support",
                        reader
                    )
                -1 -> {
                    // Unknown keys are dropped by skipping both name and value, so extra fields in
                    // the object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys absent from the object throws missingProperty naming both the
        // Kotlin property and the JSON key.
        return RewardsUrls(
            howToEarn
                ?: throw Util.missingProperty("howToEarn", "how_to_earn", reader),
            howToSpend
                ?: throw Util.missingProperty("howToSpend", "how_to_spend", reader),
            rewardsFaqs
                ?: throw Util.missingProperty("rewardsFaqs", "rewards_faq_and_support", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsUrls?) {
        // Null is rejected instead of written, so callers that need nulls must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("how_to_earn")
        stringAdapter.toJson(writer, value_.howToEarn)
        writer.name("how_to_spend")
        stringAdapter.toJson(writer, value_.howToSpend)
        writer.name("rewards_faq_and_support")
        stringAdapter.toJson(writer, value_.rewardsFaqs)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of "GeneratedJsonAdapter(RewardsUrls)": 21 + 11 + 1
        // characters.
        return (StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("RewardsUrls")
            .append(')')
            .toString())
    }
}

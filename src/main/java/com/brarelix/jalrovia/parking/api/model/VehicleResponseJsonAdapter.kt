/*
 * Converts VehicleResponse to and from JSON, delegating each field to a nested Moshi adapter that
 * is built once in the constructor. Reading walks the object's keys, matches each key by index
 * against a fixed options table, and keeps the decoded value in a local, so absent keys stay null.
 * Writing emits all six keys in the same fixed order. The property plateInfo is tied to the JSON
 * key "vehicle" in both directions.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.VehicleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VehicleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleResponse>() {
    /**
     * The position of each name is the branch number in fromJson, so "vehicle" at index 4 feeds
     * plateInfo; reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token", "state", "owner", "vehicle", "shares")
    private val nullableVehicleTypeAdapter: JsonAdapter<VehicleType?> = moshi.adapter(VehicleType::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")
    private val nullableShareStateAdapter: JsonAdapter<ShareState?> = moshi.adapter(ShareState::class.java, emptySet(), "state")
    private val nullableOwnerAdapter: JsonAdapter<Owner?> = moshi.adapter(Owner::class.java, emptySet(), "owner")
    /**
     * The third argument is only a field name for Moshi's diagnostics, not the JSON key, so
     * "plateInfo" here does not change which key is read.
     */
    private val nullablePlateInfoResponseAdapter: JsonAdapter<PlateInfoResponse?> = moshi.adapter(PlateInfoResponse::class.java, emptySet(), "plateInfo")
    /**
     * newParameterizedType builds List<Share> as a runtime type so Moshi resolves an element
     * adapter for Share.
     */
    private val nullableListOfShareAdapter: JsonAdapter<List<Share>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Share::class.java), emptySet(), "shares")

    override fun fromJson(reader: JsonReader): VehicleResponse {
        var type: VehicleType? = null
        var token: String? = null
        var state: ShareState? = null
        var owner: Owner? = null
        var plateInfo: PlateInfoResponse? = null
        var shares: List<Share>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> type = nullableVehicleTypeAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> state = nullableShareStateAdapter.fromJson(reader)
                3 -> owner = nullableOwnerAdapter.fromJson(reader)
                4 -> plateInfo = nullablePlateInfoResponseAdapter.fromJson(reader)
                5 -> shares = nullableListOfShareAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra server fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a VehicleResponse whose fields are
        // all null.
        return VehicleResponse(
            type = type,
            token = token,
            state = state,
            owner = owner,
            plateInfo = plateInfo,
            shares = shares
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("type")
        nullableVehicleTypeAdapter.toJson(writer, value_.type)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("state")
        nullableShareStateAdapter.toJson(writer, value_.state)
        writer.name("owner")
        nullableOwnerAdapter.toJson(writer, value_.owner)
        writer.name("vehicle")
        nullablePlateInfoResponseAdapter.toJson(writer, value_.plateInfo)
        writer.name("shares")
        nullableListOfShareAdapter.toJson(writer, value_.shares)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the output exactly: "GeneratedJsonAdapter(" has 21 characters,
     * "VehicleResponse" has 15 and ")" has 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VehicleResponse").append(')')
    }
}

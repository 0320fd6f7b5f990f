/*
 * Converts VehicleShareResponse to and from JSON with Moshi. fromJson reads the four known keys
 * through per-type adapters and records in a bit mask which keys were seen. If every key was seen
 * it calls the primary constructor; otherwise it passes the mask to the defaults constructor,
 * found by reflection and cached. toJson writes all four keys in a fixed order.
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class VehicleShareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleShareResponse>() {
  /**
   * Key order here sets the indexes that selectName returns and fromJson matches: 0 token, 1
   * owner, 2 sharee, 3 vehicle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "owner", "sharee", "vehicle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableOwnerAdapter: JsonAdapter<Owner?> = moshi.adapter(Owner::class.java,
      emptySet(), "owner")

  private val nullableShareeAdapter: JsonAdapter<Sharee?> = moshi.adapter(Sharee::class.java,
      emptySet(), "sharee")

  private val nullablePlateInfoResponseAdapter: JsonAdapter<PlateInfoResponse?> =
      moshi.adapter(PlateInfoResponse::class.java, emptySet(), "plateInfo")

  @Volatile
  private var constructorRef: Constructor<VehicleShareResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VehicleShareResponse").append(')') }

  override fun fromJson(reader: JsonReader): VehicleShareResponse {
    var token: String? = null
    var owner: Owner? = null
    var sharee: Sharee? = null
    var plateInfo: PlateInfoResponse? = null
    // All bits start set; reading a key clears its bit (token 1, owner 2, sharee 4, vehicle 8). A
    // key that appears twice keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          owner = nullableOwnerAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          sharee = nullableShareeAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          plateInfo = nullablePlateInfoResponseAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 means bits 0 to 3 are all cleared, so all four keys were present and no defaults are
    // needed.
    if (mask0 == -16) {
      return VehicleShareResponse(
          token = token,
          owner = owner,
          sharee = sharee,
          plateInfo = plateInfo
      )
    }

    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // The extra Int parameter takes the mask and the marker parameter takes null, giving
      // Kotlin's defaults constructor signature.
      constructorRef = VehicleShareResponse::class.java.getDeclaredConstructor(String::class.java, Owner::class.java, Sharee::class.java, PlateInfoResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // Set bits pick defaults: with only token present the mask is -2, so owner, sharee and
    // plateInfo take their null defaults.
    return constructorRef.newInstance(token, owner, sharee, plateInfo, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: VehicleShareResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected here and is not written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("owner")
    nullableOwnerAdapter.toJson(writer, value_.owner)
    writer.name("sharee")
    nullableShareeAdapter.toJson(writer, value_.sharee)
    writer.name("vehicle")
    nullablePlateInfoResponseAdapter.toJson(writer, value_.plateInfo)
    writer.endObject()
  }
}

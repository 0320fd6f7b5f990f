/*
 * Decodes and encodes ClaimPromotionRewardData as a JSON object with code, message and result
 * fields. fromJson gathers the fields into locals, in whatever order they arrive, and then builds
 * the data object. toJson goes through writeValue, which always writes the three fields in one
 * fixed order. The nested result uses CouponContentAdapter wrapped by obj() and nullable() in both
 * directions.
 */
package app.graphql.adapters

import app.graphql2.ClaimPromotionRewardMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

 object ErrorResponseAdapter : Adapter<ClaimPromotionRewardMutation.ClaimPromotionRewardData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimPromotionRewardMutation.ClaimPromotionRewardData {
    var code: Int? = null
    var message: String? = null
    var result: ClaimPromotionRewardMutation.ClaimPromotionRewardResult? = null

    // The reader must already be inside the object. The loop stops at the first index that does
    // not match a branch.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          code = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          message = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> result = CouponContentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // code and message are required, so if either is absent, !! throws NullPointerException. For
    // {"code":200,"message":"ok"} with no result field, the object holds 200, "ok" and a null
    // result.
    return ClaimPromotionRewardMutation.ClaimPromotionRewardData(
        code = code!!,
        message = message!!,
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                      value: ClaimPromotionRewardMutation.ClaimPromotionRewardData) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: ClaimPromotionRewardMutation.ClaimPromotionRewardData) {
    writer.name("code")
    IntAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("result")
    CouponContentAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.result)
  }

  /**
   * The position of each name must match its branch index in fromJson.
   */
  private val fieldNames = listOf("code", "message", "result")

}

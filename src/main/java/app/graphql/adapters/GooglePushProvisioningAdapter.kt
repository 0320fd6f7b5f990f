/*
 * Reads and writes the top-level data of GooglePushProvisioningQuery, passing its optional
 * googlePushProvisioning object to EncryptedPaymentInstrumentAdapter, which it wraps with obj and
 * nullable.
 */
package app.graphql.adapters

import app.graphql2.GooglePushProvisioningQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GooglePushProvisioningAdapter : Adapter<GooglePushProvisioningQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GooglePushProvisioningQuery.Data {
    var googlePushProvisioning: GooglePushProvisioningQuery.GooglePushProvisioning? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj handles the object's braces around EncryptedPaymentInstrumentAdapter, and nullable
        // maps a JSON null to null without calling that adapter.
        0 -> googlePushProvisioning = EncryptedPaymentInstrumentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the nested encryptedPaymentInstrument string, googlePushProvisioning may be null
    // here, both when it is absent and when it is sent as null.
    return GooglePushProvisioningQuery.Data(googlePushProvisioning = googlePushProvisioning)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GooglePushProvisioningQuery.Data) {
    writer.name("googlePushProvisioning")
    EncryptedPaymentInstrumentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.googlePushProvisioning)
  }

  private val RESPONSE_NAMES: List<String> = listOf("googlePushProvisioning")
}

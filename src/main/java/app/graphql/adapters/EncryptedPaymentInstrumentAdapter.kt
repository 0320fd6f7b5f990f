/*
 * Converts the GooglePushProvisioning object to and from JSON; its only field,
 * encryptedPaymentInstrument, is a required string read and written with StringAdapter.
 */
package app.graphql.adapters

import app.graphql2.GooglePushProvisioningQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EncryptedPaymentInstrumentAdapter : Adapter<GooglePushProvisioningQuery.GooglePushProvisioning> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GooglePushProvisioningQuery.GooglePushProvisioning {
    // Starts as null so that an absent field is caught by the !! below.
    var encryptedPaymentInstrument: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> encryptedPaymentInstrument = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the string was absent or JSON null, !! throws NullPointerException, so a response without
    // it fails here instead of producing an object with no instrument.
    return GooglePushProvisioningQuery.GooglePushProvisioning(encryptedPaymentInstrument =
        encryptedPaymentInstrument!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GooglePushProvisioningQuery.GooglePushProvisioning) {
    writer.name("encryptedPaymentInstrument")
    StringAdapter.toJson(writer, customScalarAdapters, value.encryptedPaymentInstrument)
  }

  private val RESPONSE_NAMES: List<String> = listOf("encryptedPaymentInstrument")
}

/*
 * Writes the four string fields of a GooglePushProvisioningQuery as JSON, and refuses to read one
 * back.
 */
package app.graphql.adapters

import app.graphql2.GooglePushProvisioningQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WalletProvisioningInputAdapter : Adapter<GooglePushProvisioningQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GooglePushProvisioningQuery {
    // fromJson has no reading path: error throws IllegalStateException on every call.
    error("Input type used in output position")
  }

  /**
   * Only names and values are written, with no beginObject or endObject, so the caller must
   * already have opened the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GooglePushProvisioningQuery) {
    writer.name("clientDeviceID")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientDeviceID)
    writer.name("clientWalletAccountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientWalletAccountID)
    writer.name("clientWalletProvider")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientWalletProvider)
    writer.name("referenceNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
  }
}

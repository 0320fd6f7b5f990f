/*
 * Adapts the response-field-mapper interface by handing each map call to
 * StoresForCentreQuery.Data.read, so parsing starts at the query's top-level data.
 */
package v1.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataReader : ResponseFieldMapper<StoresForCentreQuery.Data> {
  override fun map(responseReader: ResponseReader): StoresForCentreQuery.Data =
        StoresForCentreQuery.Data.read(responseReader)
}

package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.j_2
import com.apollographql.apollo.api.internal.l

// Reads the response of FeaturesQuery into its Data.
class DataReader : j_2<FeaturesQuery.Data> {
    /**
     * Delegates to Data's invoke operator, so the parsing rules live in Data alone.
     */
    override fun a(responseReader: l): FeaturesQuery.Data {
        return FeaturesQuery.Data.invoke(responseReader)
    }
}

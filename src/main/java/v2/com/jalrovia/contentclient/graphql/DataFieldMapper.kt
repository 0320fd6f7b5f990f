/*
 * Maps a raw response into DigitalGiftCardsQuery.Data by passing the reader straight to
 * Data.invoke; the mapper holds no state of its own.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<DigitalGiftCardsQuery.Data> {
    override fun map(responseReader: ResponseReader): DigitalGiftCardsQuery.Data {
        return DigitalGiftCardsQuery.Data.invoke(responseReader)
    }
}

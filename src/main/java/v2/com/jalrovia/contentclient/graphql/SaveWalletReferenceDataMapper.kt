/*
 * Maps an Apollo response reader to SaveWalletReferenceMutation data by passing the reader to the
 * Data constructor.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SaveWalletReferenceDataMapper : ResponseFieldMapper<SaveWalletReferenceMutation.Data> {
    override fun map(responseReader: ResponseReader): SaveWalletReferenceMutation.Data {
        // The mapper itself reads no fields.
        return SaveWalletReferenceMutation.Data(responseReader)
    }
}

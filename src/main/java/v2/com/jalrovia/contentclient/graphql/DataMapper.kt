/*
 * Adapts the gift card PIN mutation's result parsing to the mapper interface by passing each
 * response reader straight to Data.invoke.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GenerateDigitalGiftCardPINMutation.Data> {
    override fun map(responseReader: ResponseReader): GenerateDigitalGiftCardPINMutation.Data = GenerateDigitalGiftCardPINMutation.Data.invoke(responseReader)
}

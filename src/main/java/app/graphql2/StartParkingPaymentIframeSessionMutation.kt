/*
 * Describes a GraphQL mutation that calls addParkingSavedCardIframe with a callback URL and gets
 * back a session id and a url. Apollo writes callbackUrl through CallbackUrlAdapter, sends the
 * mutation text, and parses the reply with AddParkingSavedCardIframeAdapter into Data.
 */
package app.graphql2

import app.graphql.adapters.AddParkingSavedCardIframeAdapter
import app.graphql.adapters.CallbackUrlAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.queries2.AddParkingSavedCardIframeMutation
import app.graphql.types.MutationType

/**
 * callbackUrl must not be null, since the document declares it as String!.
 */
data class StartParkingPaymentIframeSessionMutation(val callbackUrl: String) :
    Mutation<StartParkingPaymentIframeSessionMutation.Data> {
    override fun adapter(): Adapter<Data> {
        return AddParkingSavedCardIframeAdapter.obj()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CallbackUrlAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String {
        return query
    }

    override fun rootField(): CompiledField {
        // The root field uses MutationType rather than a query type, and its selections come from
        // AddParkingSavedCardIframeMutation in queries2.
        return CompiledField.Builder("data", MutationType.definition)
            .selections(AddParkingSavedCardIframeMutation.instance.selections).build()
    }

    override fun id(): String {
        return "df70e28b7de7b5bc0807106952982a8f186da22b3add8b99e46c33eb19a9a4fb"
    }

    override fun name(): String {
        // This is the operation name from the document, not the root field name
        // addParkingSavedCardIframe.
        return "startParkingPaymentIframeSession"
    }

    /**
     * Holds only sessionId and url, the two fields selected in the document. Adding a field means
     * changing the query text and the adapter as well.
     */
    data class AddParkingSavedCardIframe(val sessionId: String, val url: String)

    /**
     * The result is nullable, so callers must handle a missing session.
     */
    data class Data(val addParkingSavedCardIframe: AddParkingSavedCardIframe?) : Mutation.Data

    companion object {
        val query: String =
            "mutation startParkingPaymentIframeSession(\$callbackUrl: String!) { addParkingSavedCardIframe(callbackUrl: \$callbackUrl) { sessionId url } }"
    }
}

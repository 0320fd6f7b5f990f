package app.flow

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.apollographql.apollo3.ApolloClient
import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * Configure HTTP and WebSocket engines backed by the given OkHttp client
 */
fun ApolloClient.Builder.configureEngines(
    okHttpClient: OkHttpClient
): ApolloClient.Builder {
    // Configure HTTP engine for queries and mutations
    httpEngine(DefaultHttpEngine(okHttpClient))

    // Configure WebSocket engine for subscriptions
    webSocketEngine(DefaultWebSocketEngine(okHttpClient))

    // Returns the same builder so the call chains with other builder settings. Both engines share
    // one OkHttpClient, so its interceptors and pool serve queries and subscriptions.
    return this
}

/**
 * Helper function to convert Apollo HttpHeaders to OkHttp Headers
 */
fun List<HttpHeader>.toHttpHeaders(): Headers {
    // add keeps repeated header names as separate entries in list order.
    val headersBuilder = Headers.Builder()
    this.forEach { httpHeader: HttpHeader ->
        headersBuilder.add(httpHeader.name, httpHeader.value)
    }
    return headersBuilder.build()
}

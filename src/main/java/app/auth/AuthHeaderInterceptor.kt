/*
 * OkHttp interceptor that adds the auth headers when stored credentials resolve to Success,
 * keeping any header the request already sets.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Blocks the calling network thread until the first result arrives, which may come from a
        // renew.
        if (authManager.getCredentialsStream().blockingFirst() is AuthResult.Success) {
            authManager.authHeaders
                .filterNot { entry ->
                    chain.request().headers[entry.key] != null
                }.forEach { entry ->
                    requestBuilder.header(entry.key, entry.value)
                }
        }

        return chain.proceed(requestBuilder.build())
    }

}

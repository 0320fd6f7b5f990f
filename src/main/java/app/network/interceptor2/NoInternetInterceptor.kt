package app.network.interceptor2

import android.content.Context
import android.net.ConnectivityManager
import com.brarelix.jalrovia.common.network.interceptor.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [NoInternetException] when the device has no connected network,
 * instead of letting it wait for a connect timeout.
 */
class NoInternetInterceptor(context: Context) : Interceptor {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) throw NoInternetException
        return chain.proceed(chain.request())
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true
}

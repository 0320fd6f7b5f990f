/*
 * Assembles the HTTP stack: OkHttp clients with 30-second timeouts and interceptors, a Moshi
 * instance with custom adapters, and a Retrofit instance that uses that Moshi as its converter and
 * a call adapter that maps Rx errors. The base URL comes from an EnvironmentPreferences, which
 * this module always builds as a ProductionEnvironmentProvider, applied to one of the
 * EnvironmentUrls sets read from string resources. A caller wires them in order:
 * createOkHttpBuilder, then a configure method, then createRetrofitBuilder with createMoshi, then
 * createRetrofit with createEnvironmentPreferences and an EnvironmentUrls.
 */
package app.environment

import android.content.Context
import android.content.SharedPreferences
import app.network.interceptor2.NoInternetInterceptor
import com.brarelix.jalrovia.common.network.RegionalWebsiteEnvironment
import com.brarelix.jalrovia.common.network.WebsiteEnvironment
import com.brarelix.jalrovia.common.network.adapter.DateTimeAdapter
import com.brarelix.jalrovia.common.network.adapter.ParkdentityErrorAdapter
import com.brarelix.jalrovia.common.network.adapter.RegisteredInAdapter
import com.brarelix.jalrovia.common.network.model.ParkingEnumAdapterProvider
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule {
    companion object

    /**
     * Application interceptors run in the order added, so the logger sees each request before the
     * connectivity check runs. OkHttpClient.Builder is mutable, so each configure call needs its
     * own builder from createOkHttpBuilder, or interceptors pile up on a shared one.
     */
    fun configureClient(
        builder: OkHttpClient.Builder,
        connectivityInterceptor: NoInternetInterceptor,
        logger: Interceptor,
    ): OkHttpClient = builder
        .addInterceptor(logger)
        .addInterceptor(connectivityInterceptor)
        .build()

    /**
     * Interceptors run as logger, then the supplied interceptor, then the connectivity check;
     * OkHttp asks the authenticator for a retried request only when a response comes back 401.
     */
    fun configureAuthenticatedClient(
        builder: OkHttpClient.Builder,
        connectivityInterceptor: NoInternetInterceptor,
        interceptor: Interceptor,
        tokenAuthenticator: Authenticator,
        logger: Interceptor,
    ): OkHttpClient = builder
        .addInterceptor(logger)
        .addInterceptor(interceptor)
        .addInterceptor(connectivityInterceptor)
        .authenticator(tokenAuthenticator)
        .build()

    fun createConnectivityInterceptor(
        context: Context,
    ): NoInternetInterceptor = NoInternetInterceptor(context)

    fun createEnvironmentPreferences(
        sharedPreferences: SharedPreferences,
        regionSelectionManager: RegionSelectionManager,
    ): EnvironmentPreferences = ProductionEnvironmentProvider(sharedPreferences, regionSelectionManager)

    /**
     * Level NONE makes the interceptor pass calls through without logging anything, and the same
     * holds for createNetworkLoggingInterceptor.
     */
    fun createLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    fun createNetworkLoggingInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }

    private val adapters = listOf(
        ParkdentityErrorAdapter(),
        RegisteredInAdapter(),
        DateTimeAdapter()
    )

    private val enumAdapters = ParkingEnumAdapterProvider.adapters

    /**
     * Moshi checks adapters in the order they were added, before its built-ins. So the explicit
     * adapters win over the enum adapters, and both win over KotlinJsonAdapterFactory.
     */
    fun createMoshi(): Moshi {
        val builder = Moshi.Builder()
        adapters.forEach {
            builder.add(it)
        }
        enumAdapters.forEach {
            // Each map entry registers its value as the adapter for the key's type.
            builder.add(it.key, it.value)
        }
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }

    fun createOkHttpBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)

    fun createRetrofitBuilder(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
    ): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3ErrorCallAdapterFactory.create())
        .client(okHttpClient)

    /**
     * The base URL is resolved once, when the Retrofit instance is built; with a
     * ProductionEnvironmentProvider and the createProdEnvironmentUrls set, it is the
     * brarelix_endpoint_prd string.
     */
    fun createRetrofit(
        builder: Retrofit.Builder,
        environmentPreferences: EnvironmentPreferences,
        environmentConfig: EnvironmentUrls,
    ): Retrofit = builder
        .baseUrl(environmentPreferences.urlFor(environmentConfig))
        .build()

    fun createProdEnvironmentUrls(
        context: Context
    ): EnvironmentUrls = EnvironmentUrls(
        prodUrl = context.getString(com.brarelix.jalrovia.common.R.string.brarelix_endpoint_prd),
        devUrl = context.getString(com.brarelix.jalrovia.common.R.string.brarelix_endpoint_dev),
        stgUrl = context.getString(com.brarelix.jalrovia.common.R.string.brarelix_endpoint_stg),
    )

    /**
     * The AU and NZ sets feed createWebsiteEnvironment, which passes both, with the region
     * manager, to RegionalWebsiteEnvironment; each set holds one string resource per environment
     * type.
     */
    fun createAuEnvironmentUrls(
        context: Context
    ): EnvironmentUrls = EnvironmentUrls(
        prodUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_au_prd),
        devUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_au_dev),
        stgUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_au_stg),
    )

    fun createNzEnvironmentUrls(
        context: Context
    ): EnvironmentUrls = EnvironmentUrls(
        prodUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_nz_prd),
        devUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_nz_dev),
        stgUrl = context.getString(com.brarelix.jalrovia.common.R.string.jalrovia_website_nz_stg),
    )

    fun createWebsiteEnvironment(
        environmentPreferences: EnvironmentPreferences,
        ausConfig: EnvironmentUrls,
        nzConfig: EnvironmentUrls,
        regionSelectionManager: RegionSelectionManager
    ): WebsiteEnvironment =
        RegionalWebsiteEnvironment(environmentPreferences, ausConfig, nzConfig, regionSelectionManager)
}

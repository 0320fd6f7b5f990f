/*
 * Supplies RewardsUrls parsed from the Firebase Remote Config string under "rewardsUrls". A lazily
 * built Moshi instance does the parsing, with a polymorphic factory for AppUpdateAction registered
 * ahead of the Kotlin reflection factory. Parse and I/O failures are logged as warnings and become
 * null.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource
import timber.log.Timber
import java.io.IOException

class RewardsUrlsRemoteConfig(
    private val remoteConfig: FirebaseRemoteConfig,
) : RemoteConfigSource {
    /**
     * Lazy so createMoshi runs after construction; building eagerly here would read
     * actionAdapterFactory before its lazy holder, declared further down, is initialized.
     */
    private val moshiLazy = lazy { createMoshi(this) }
    private val moshi: Moshi get() = moshiLazy.value

    override fun getRewardsUrls(): RewardsUrls? =
        parseJson(remoteConfig.getString("rewardsUrls"), RewardsUrls::class.java) as RewardsUrls?

    private val actionAdapterFactoryLazy = lazy { createActionAdapterFactory() }
    private val actionAdapterFactory: PolymorphicJsonAdapterFactory<AppUpdateAction>
        get() = actionAdapterFactoryLazy.value

    /**
     * Returns null when Moshi throws JsonDataException or IOException, for example on malformed
     * JSON or a missing required key.
     */
    private fun parseJson(json: String, clazz: Class<*>): Any? {
        var result: Any? = null
        try {
            result = moshi.adapter(clazz).fromJson(json)
        } catch (e: JsonDataException) {
            Timber.w(e, "REMOTE CONFIG: unable to parse json")
        } catch (e: IOException) {
            Timber.w(e, "REMOTE CONFIG: i/o error while parsing json")
        }
        return result
    }

    companion object {
        /**
         * Chooses the subtype from the JSON "action" field, where "none", "suggest", "force" and
         * "kill" map to the four subtypes and any other label fails with JsonDataException.
         */
        private fun createActionAdapterFactory(): PolymorphicJsonAdapterFactory<AppUpdateAction> {
            // @formatter:off
            return PolymorphicJsonAdapterFactory.of(AppUpdateAction::class.java, "action")
                .withSubtype(AppUpdateAction.None::class.java, "none")
                .withSubtype(AppUpdateAction.Suggest::class.java, "suggest")
                .withSubtype(AppUpdateAction.Force::class.java, "force")
                .withSubtype(AppUpdateAction.Kill::class.java, "kill")
            // @formatter:on
        }

        /**
         * Moshi consults factories in the order added, so AppUpdateAction lookups reach the
         * polymorphic factory before KotlinJsonAdapterFactory.
         */
        private fun createMoshi(config: RewardsUrlsRemoteConfig): Moshi =
            Moshi.Builder()
                .add(config.actionAdapterFactory)
                .add(KotlinJsonAdapterFactory())
                .build()
    }

}

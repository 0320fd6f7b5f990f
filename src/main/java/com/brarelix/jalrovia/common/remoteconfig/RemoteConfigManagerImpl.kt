/*
 * Reads the "rewardsUrls" Remote Config string and decodes it into RewardsUrls with Moshi. The
 * Moshi instance and its polymorphic factory are built lazily on the first parse. Any
 * AppUpdateAction in the JSON is decoded into a subtype chosen by its "action" field.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.io.IOException

class RemoteConfigManagerImpl(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigManager {

    /**
     * Recomputed on every read, because the current Remote Config value is fetched and parsed
     * again and nothing is cached.
     */
    override val rewardsUrls: RewardsUrls?
        get() = remoteConfig.getString("rewardsUrls")
            .parseJson(RewardsUrls::class.java)

    /**
     * Moshi asks factories in the order they were added, so the polymorphic factory handles
     * AppUpdateAction before the reflective Kotlin factory can.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(appUpdateActionJsonAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    // Parse errors are logged and yield null instead of propagating
    private fun <T> String.parseJson(type: Class<T>): T? {
        return try {
            moshi.adapter(type).fromJson(this)
        } catch (e: JsonDataException) {
            Timber.e(e, "REMOTE CONFIG: unable to parse json")
            null
        } catch (e: IOException) {
            Timber.e(e, "REMOTE CONFIG: i/o error while parsing json")
            null
        }
    }

    /**
     * An object with "action": "kill" becomes AppUpdateAction.Kill, while an unknown label raises
     * JsonDataException, which parseJson turns into null.
     */
    private val appUpdateActionJsonAdapterFactory by lazy {
        PolymorphicJsonAdapterFactory.of(AppUpdateAction::class.java, "action")
            .withSubtype(AppUpdateAction.None::class.java, "none")
            .withSubtype(AppUpdateAction.Suggest::class.java, "suggest")
            .withSubtype(AppUpdateAction.Force::class.java, "force")
            .withSubtype(AppUpdateAction.Kill::class.java, "kill")
    }

    companion object

}

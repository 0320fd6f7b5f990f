/*
 * Turns raw remote config values into typed objects by writing a map back to JSON and reading that
 * JSON with a lazily built Moshi instance into the requested class. The Moshi instance, the map
 * adapter and the polymorphic factory are each created on first use and then shared by every call
 * to mapValue.
 */
package com.brarelix.jalrovia.featuremanagement.remote.business.manager

import I8.b_2
import com.brarelix.jalrovia.common.remoteconfig.AppUpdateAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import timber.log.Timber

object FeatureDataMapper {

    /**
     * An object's "action" field picks the subtype, so "kill" decodes to AppUpdateAction.Kill;
     * with no fallback set, an unknown label makes Moshi throw, which mapValue logs and turns into
     * null.
     */
    private val appUpdateActionJsonAdapterFactory by lazy {
        PolymorphicJsonAdapterFactory
            .of(AppUpdateAction::class.java, "action")
            .withSubtype(AppUpdateAction.None::class.java, "none")
            .withSubtype(AppUpdateAction.Suggest::class.java, "suggest")
            .withSubtype(AppUpdateAction.Force::class.java, "force")
            .withSubtype(AppUpdateAction.Kill::class.java, "kill")
    }

    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(appUpdateActionJsonAdapterFactory)
            .add(b_2())
            .build()
    }

    private val mapJsonAdapter: JsonAdapter<Map<String, Any?>> by lazy {
        moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }

    private fun <T> parseJson(json: String, type: Class<out T>): T? {
        return moshi.adapter(type).fromJson(json)
    }

    /**
     * Maps a raw remote config value to the specified [type].
     * Non-object values are passed through unchanged; a failed mapping yields null.
     */
    fun mapValue(value: Any?, type: Class<out Any?>): Any? {
        // Only a Map passes; any other value, null included, is returned exactly as it came.
        val map = runCatching { value as? Map<String, Any?> }.getOrNull() ?: return value
        return try {
            val json = mapJsonAdapter.toJson(map)
            parseJson(json, type)
        } catch (exception: Exception) {
            Timber.e(exception, "DomainMapper: Data mapping exception")
            null
        }
    }
}

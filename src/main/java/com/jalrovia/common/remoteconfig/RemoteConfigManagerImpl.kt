/*
 * Reads app settings from Firebase Remote Config string values and turns the JSON in them into
 * typed objects. Each getter reads its key on every call and goes through parseJson, so a parse
 * failure is logged and becomes null or a fallback value instead of an exception.
 * fetchRemoteConfig wraps the completion of remoteConfig.d() in a Completable. On success, it
 * pushes the current app update action into the updateAction LiveData that observers hold.
 */
package com.jalrovia.common.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.reactivex.Completable

import java.io.IOException

import timber.log.Timber

internal class RemoteConfigManagerImpl constructor(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigManager {
    private var mutableUpdateAction: MutableLiveData<AppUpdateAction> = MutableLiveData()
    override val updateAction: LiveData<AppUpdateAction> = mutableUpdateAction

    /**
     * Both properties are lazy, so the factory declared below is created on first use of moshi; an
     * eager moshi here would read the factory before its delegate was initialized.
     */
    private val moshi by lazy {
        Moshi.Builder().apply {
            add(appUpdateActionJsonAdapterFactory)
            add(KotlinJsonAdapterFactory())
        }.build()
    }

    /**
     * The JSON field action picks the subtype, and an unknown label makes Moshi throw
     * JsonDataException, which parseJson turns into null.
     */
    private val appUpdateActionJsonAdapterFactory by lazy {
        PolymorphicJsonAdapterFactory.of(AppUpdateAction::class.java, "action")
            .withSubtype(AppUpdateAction.None::class.java, "none")
            .withSubtype(AppUpdateAction.Suggest::class.java, "suggest")
            .withSubtype(AppUpdateAction.Force::class.java, "force")
            .withSubtype(AppUpdateAction.Kill::class.java, "kill")
    }

    private fun <T> parseJson(json: String, type: Class<T>): T? {
        return try {
            moshi.adapter(type).fromJson(json)
        } catch (e: JsonDataException) {
            Timber.w(e, "REMOTE CONFIG: unable to parse json")
            null
        } catch (e: IOException) {
            Timber.w(e, "REMOTE CONFIG: i/o error while parsing json")
            null
        }
    }

    override fun fetchRemoteConfig(): Completable {
        return Completable.create {
            // Task listeners added without an executor run on the main thread, which is where
            // setting a LiveData value is allowed.
            remoteConfig.d().addOnCompleteListener { task ->
                val success = task.isSuccessful
                Timber.d("Remote config update: ${if (success) "succeeded" else "failed"}")
                if (success) {
                    mutableUpdateAction.value = appUpdateAction
                    it.onComplete()
                } else {
                    it.onError(task.exception ?: RuntimeException("Remote config update failed"))
                }
            }
        }
    }

    override fun getFaqExternalUrls(): FaqExternalUrls? {
        val json = remoteConfig.getString("faqExternalUrls")
        return parseJson(json, FaqExternalUrls::class.java)
    }

    override fun getGiftCardsUrls(): GiftCardsUrls? {
        val json = remoteConfig.getString("giftCardsUrls")
        return parseJson(json, GiftCardsUrls::class.java)
    }

    override fun getCinemaValidationThreshold(): CinemaValidationThreshold? {
        val json = remoteConfig.getString("cinemaValidation")
        return parseJson(json, CinemaValidationThreshold::class.java)
    }

    override fun getCenterStoreHoistCount(center: String): Int {
        return CenterStoreCount(remoteConfig.getString("centerStoreHoistCount"), storeHoistCount)
            .countForCenter(center)
    }

    val appUpdateAction: AppUpdateAction
        get() {
            val json = remoteConfig.getString("appUpdateAction")
            // Any parse failure falls back to None, so fetchRemoteConfig never posts null to the
            // LiveData.
            return parseJson(json, AppUpdateAction::class.java) ?: AppUpdateAction.None()
        }

    val storeHoistCount: Int
        get() {
            val json = remoteConfig.getString("storeHoistCount")
            // A missing or null storeHoistCount inside the JSON makes the adapter throw
            // JsonDataException, so the count falls back to 0.
            return parseJson(json, StoreCount::class.java)?.storeHoistCount ?: 0
        }
}

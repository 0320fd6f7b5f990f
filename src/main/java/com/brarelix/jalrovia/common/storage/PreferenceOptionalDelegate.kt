/*
 * Backs a nullable property with one SharedPreferences key, where null means the key is absent.
 * The first read loads into a per-delegate cache; writes update the cache, then put or remove the
 * key and apply it asynchronously. Nested Long and String subclasses supply the typed getter,
 * setter and fallback.
 */
package com.brarelix.jalrovia.common.storage

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceOptionalDelegate<T : Any> private constructor(
        private val preferences: SharedPreferences,
        private val key: kotlin.String,
        private val defaultValue: T?,
        private val fallbackValue: T,
        private val getter: SharedPreferences.(key: kotlin.String, T) -> T?,
        private val setter: SharedPreferences.Editor.(key: kotlin.String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T?> {

    /**
     * Null also means "not loaded yet", so a null result (missing key with a null default) is read
     * from preferences again on every get.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        if (cachedValue == null) {
            // defaultValue is used only when the key is missing. For example, Long(prefs, "k", 5L)
            // yields 5 until "k" is written.
            cachedValue = if (preferences.contains(key)) preferences.getter(key, fallbackValue) else defaultValue
        }
        return cachedValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        val editor = preferences.edit()
        cachedValue = value
        if (value != null) {
            editor.setter(key, value)
        } else {
            // Writing null removes the key, so a new delegate reads defaultValue afterwards rather
            // than null.
            editor.remove(key)
        }
        editor.apply()
    }

    class Long(
            preferences: SharedPreferences,
            key: kotlin.String,
            defaultValue: kotlin.Long? = null
    ) : PreferenceOptionalDelegate<kotlin.Long>(
            preferences,
            key,
            defaultValue,
            0L,
            SharedPreferences::getLong,
            SharedPreferences.Editor::putLong
    )

    class String(
            preferences: SharedPreferences,
            key: kotlin.String,
            defaultValue: kotlin.String? = null
    ) : PreferenceOptionalDelegate<kotlin.String>(
            preferences,
            key,
            defaultValue,
            "",
            SharedPreferences::getString,
            SharedPreferences.Editor::putString
    )

}

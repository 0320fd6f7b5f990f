/*
 * Exposes a SharedPreferences entry as a nullable delegated property. Reads fall back to the
 * caller's default when the key is absent, and the result is kept in memory. Writes update that
 * memory copy, then store or remove the key. The nested String and Boolean classes supply the
 * typed getter and putter.
 */
package com.jalrovia.common.storage

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceOptionalDelegate<T> private constructor(
    private val preferences: SharedPreferences,
    private val key: kotlin.String,
    private val defaultValue: T?,
    private val getterDefaultValue: T,
    private val getter: SharedPreferences.(key: kotlin.String, defaultValue: T) -> T,
    private val setter: SharedPreferences.Editor.(key: kotlin.String, value: T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T?> {

    /**
     * Null means "not loaded yet", so a property whose key is absent and whose default is null is
     * looked up again on every read.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        if (cachedValue == null) {
            cachedValue = if (preferences.contains(key)) {
                // contains() has just confirmed the key exists, so getterDefaultValue only fills
                // the getter's parameter and is not the expected result.
                preferences.getter(key, getterDefaultValue)
            } else {
                defaultValue
            }
        }
        return cachedValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        val editor = preferences.edit()
        // The cache is set before apply(), which persists asynchronously, so reads through this
        // delegate see the new value at once. Assigning null removes the key, so the next read
        // falls back to defaultValue.
        cachedValue = value
        if (value != null) {
            editor.setter(key, value)
        } else {
            editor.remove(key)
        }
        editor.apply()
    }

    class String(
        preferences: SharedPreferences,
        key: kotlin.String,
        defaultValue: kotlin.String? = null
    ) :
        PreferenceOptionalDelegate<kotlin.String>(
            preferences,
            key,
            defaultValue,
            "",
            SharedPreferences::getString,
            SharedPreferences.Editor::putString
        )

    class Boolean(
        preferences: SharedPreferences,
        key: kotlin.String,
        defaultValue: kotlin.Boolean? = null
    ) :
        PreferenceOptionalDelegate<kotlin.Boolean>(
            preferences,
            key,
            defaultValue,
            false,
            SharedPreferences::getBoolean,
            SharedPreferences.Editor::putBoolean
        )
}

/*
 * Backs a Kotlin property with one SharedPreferences key. Each read calls the stored getter with
 * the default value, and each write runs the stored setter on a new editor and then saves it.
 * Nested subclasses such as Boolean supply the typed getter and setter as method references.
 */
package com.brarelix.jalrovia.common.storage

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceDelegate<T : Any> private constructor(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T,
        private val getter: SharedPreferences.(key: String, T) -> T,
        private val setter: SharedPreferences.Editor.(key: String, T) -> SharedPreferences.Editor,
        private val commit: kotlin.Boolean
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.getter(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val editor = preferences.edit().setter(key, value)
        // commit() writes synchronously and returns a success flag, which is ignored here; apply()
        // queues the write in the background.
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    class Boolean(
            preferences: SharedPreferences,
            key: String,
            defaultValue: kotlin.Boolean,
            commit: kotlin.Boolean = false
    ) : PreferenceDelegate<kotlin.Boolean>(
            preferences,
            key,
            defaultValue,
            SharedPreferences::getBoolean,
            SharedPreferences.Editor::putBoolean,
            commit
    )

}

/*
 * Converts AppUpdateAction.Suggest to and from a JSON object whose single string member,
 * newVersion, may be absent. A bit mask notes whether that member was read. That choice selects
 * either the ordinary constructor or a reflective one that fills in Suggest's declared default.
 * Serialization always writes newVersion.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor

internal class AppUpdateAction_SuggestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppUpdateAction.Suggest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newVersion")

    private val newVersionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newVersion")

    @Volatile
    private var constructor: Constructor<AppUpdateAction.Suggest>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppUpdateAction.Suggest {
        var newVersion: String? = null
        // Bit 0 of this all-ones mask tracks newVersion. For example, {"newVersion":"2.1"} clears
        // it to 0xfffffffe, while {} leaves it at -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    newVersion = newVersionAdapter.fromJson(reader)
                    // A literal null for newVersion throws instead of falling back to the default.
                    if (newVersion == null) {
                        throw Util.unexpectedNull("newVersion", "newVersion", reader)
                    }
                    // Non-null value `newVersion` was found, so clear the corresponding mask bit
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // This branch runs only after a non-null newVersion was stored, so the value passed is
        // never null.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AppUpdateAction.Suggest(
                newVersion!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor and pass it the mask
            val localConstructor: Constructor<AppUpdateAction.Suggest> = this.constructor ?:
                AppUpdateAction.Suggest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            // Passing the mask with bit 0 set makes Kotlin's defaults constructor substitute the
            // default for the null newVersion.
            return localConstructor.newInstance(
                newVersion,
                mask0,
                null as kotlin.jvm.internal.DefaultConstructorMarker?
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AppUpdateAction.Suggest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newVersion")
        newVersionAdapter.toJson(writer, value_.newVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("AppUpdateAction.Suggest").append(')')
        }
    }
}

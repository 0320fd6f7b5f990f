/*
 * Converts an UnknownContent, whose single nullable string property content has a constructor
 * default, to and from a JSON object with a "content" key. Reading records in a bit mask whether
 * the key appeared. If it did, the value, even JSON null, goes to the normal constructor; if not,
 * the Kotlin defaults constructor is called reflectively, so the declared default applies.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.UnknownContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class RichTextData_UnknownContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnknownContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "content")

    /**
     * Caches the reflectively found constructor; volatile so that a value cached by one thread is
     * seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<UnknownContent>? = null

    public override fun toJson(writer: JsonWriter, value_: UnknownContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): UnknownContent {
        // Bit 0 stands for the content parameter: a set bit means not supplied, so -1 means no
        // parameter has been seen yet.
        var mask0 = -1
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // content kotlin.String?
                    content = nullableStringAdapter.fromJson(reader)

                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, which is -2 as an Int.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UnknownContent(
                content = content
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UnknownContent> = this.constructorRef ?:
                UnknownContent::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are content (null here), the mask -1 telling the constructor to use
            // the default for content, and null for the marker parameter.
            return localConstructor.newInstance(
                content,
                mask0,
                null
            )
        }
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("RichTextData.UnknownContent").append(')') }
}

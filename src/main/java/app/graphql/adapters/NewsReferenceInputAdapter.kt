/*
 * Serialises the slug and newsId variables of NewsDetailQuery as name/value pairs; the adapter is
 * write-only.
 */
package app.graphql.adapters

import app.graphql2.NewsDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of [NewsDetailQuery]. It is an input type,
 * so reading it is not supported.
 */
object NewsReferenceInputAdapter : Adapter<NewsDetailQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsDetailQuery {
        // Any attempt to read these variables from a response fails immediately with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsDetailQuery) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Both values go through StringAdapter, so each must be non-null, and the two names must match
     * the variables the operation declares.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsDetailQuery) {
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("newsId")
        StringAdapter.toJson(writer, customScalarAdapters, value.newsId)
    }
}

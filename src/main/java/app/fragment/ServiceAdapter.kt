/*
 * Maps one service reference, made of an optional slug and a required sys object, between JSON and
 * CentreFragment.Service2. ServicesAdapter applies this adapter to every element of the services
 * array.
 */
package app.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("RemoveRedundantQualifierName", "NestedLambdaShadowedImplicitParameter")
internal object ServiceAdapter : Adapter<CentreFragment.Service2> {

    private val RESPONSE_NAMES = listOf("slug",
            "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentreFragment.Service2 {

        var slug: String? = null
        var sys: CentreFragment.Sys? = null

        // Any selectName result other than 0 or 1 ends reading. The labelled break leaves the
        // while loop, not just the when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sys = SysAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // sys!! throws when the sys object was absent, so every service must carry one. slug may
        // be missing or null.
        return CentreFragment.Service2(
          slug = slug,
          sys = sys!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CentreFragment.Service2
    ) {
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("sys")
        SysAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)
    }
}

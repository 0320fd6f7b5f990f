package com.jalrovia.contentclient.api

import com.apollographql.apollo.api.Error

class SGApolloException(message: String? = null, private val customAttributes: Map<String, Any?>? = null) : Exception(message) {

    /**
     * Any "path" value is kept only as its toString() text.
     */
    private val path: String? = customAttributes?.get("path")?.toString()

    constructor(error: Error) : this(error.b(), error.a())

    // Looks up a value in the "extensions" map of the error attributes
    public fun getExtension(name: String) : Any? {
        // Yields null when "extensions" is absent or is not a map.
        val attrs = customAttributes?.get("extensions") as? Map<String, Any?>
        return attrs?.get(name)
    }
}

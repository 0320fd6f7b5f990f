/*
 * Exception that carries a map of custom attributes, with extension values read from a nested map.
 */
package com.brarelix.jalrovia.contentclient.api

class SGApolloException(
    message: String? = null,
    private val customAttributes: Map<String, Any?>? = null
) :
    Exception(message) {

    private val path: String? = customAttributes?.get("path")?.toString()

    /**
     * Returns null when there are no attributes, "extensions" is missing or not a map, or the name
     * is absent.
     */
    fun getExtension(name: String): Any? {
        return (customAttributes?.get("extensions") as? Map<*, *>)?.get(name)
    }

    companion object
}

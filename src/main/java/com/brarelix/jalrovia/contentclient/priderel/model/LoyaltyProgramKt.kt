/*
 * Extracts the "original" string from a list's first map entry.
 */
package com.brarelix.jalrovia.contentclient.priderel.model

internal fun Any.getBrandIcon() = (this as? List<*>)?.getOrNull(0).let { it as? Map<*, *> }?.get("original") as? String

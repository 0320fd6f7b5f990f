/*
 * Models an error body whose "error" field carries one message or a list of them.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.Json

data class ParkdentityError(@field:Json(name = "error") val error: Message) {

    data class Message(val multipleMessages: List<String>?, val singleMessage: String?) {
        constructor(singleMessage: String) : this(null, singleMessage)
        constructor(multipleMessages: List<String>) : this(multipleMessages, null)

        /**
         * Single message wins; otherwise the first list entry, or empty.
         */
        val combinedMessage: String = singleMessage ?: multipleMessages?.firstOrNull() ?: ""
    }

}

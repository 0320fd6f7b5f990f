package com.brarelix.jalrovia.parkdentity.api.model

import com.squareup.moshi.Json

data class ParkdentityError(
    @Json(name = "error")
    val error: Message
) {
    data class Message(
        val multipleMessages: List<String>?,
        val singleMessage: String?
    ) {
        /**
         * Secondary constructors leave the other message field null.
         */
        constructor(singleMessage: String) : this(null, singleMessage)
        constructor(multipleMessages: List<String>) : this(multipleMessages, null)

        /**
         * singleMessage wins; otherwise the first list entry; both null gives "". An empty list
         * also gives "".
         */
        val combinedMessage = singleMessage
            ?: multipleMessages?.firstOrNull()
            ?: ""
    }

}

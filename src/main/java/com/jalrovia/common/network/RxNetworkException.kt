/*
 * Wraps a failure with an error payload and status code, reusing the cause's localized message.
 */
package com.jalrovia.common.network

class RxNetworkException(
    val error: Any?,
    val statusCode: Int,
    throwable: Throwable
) : RuntimeException(throwable.localizedMessage, throwable)

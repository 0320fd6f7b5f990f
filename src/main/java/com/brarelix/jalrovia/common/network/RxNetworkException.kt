package com.brarelix.jalrovia.common.network

/**
 * An exception that can contain a response object.
 */
class RxNetworkException(val error: Any?, val statusCode: Int, throwable: Throwable) :
    RuntimeException(throwable.localizedMessage, throwable)

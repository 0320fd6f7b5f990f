/*
 * Exception for failed location requests that carries only a message, with no cause.
 */
package com.brarelix.jalrovia.location

class RequestLocationException(message: String) : Exception(message)

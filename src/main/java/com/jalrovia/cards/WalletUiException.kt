/*
 * A runtime exception that carries a numeric error code, which also forms its message.
 */
package com.jalrovia.cards

class WalletUiException(val code: Int) : RuntimeException("Error code $code")

/*
 * Runtime exception carrying an integer code, which its message also shows.
 */
package com.brarelix.jalrovia.cards

class WalletUiException(val code: Int) : RuntimeException("Error code $code")

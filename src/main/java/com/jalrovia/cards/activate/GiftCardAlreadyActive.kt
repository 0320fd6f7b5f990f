/*
 * A plain Exception subclass that carries only the message passed to it.
 */
package com.jalrovia.cards.activate

class GiftCardAlreadyActive(message: String) : Exception(message)

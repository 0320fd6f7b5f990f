/*
 * Error for a card that is already active; activation treats it as success.
 */
package com.brarelix.jalrovia.cards.activate

class GiftCardAlreadyActive(message: String?) : Exception(message)

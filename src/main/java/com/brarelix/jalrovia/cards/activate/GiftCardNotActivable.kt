/*
 * Plain Exception subclass that passes its nullable message to the superclass.
 */
package com.brarelix.jalrovia.cards.activate

class GiftCardNotActivable(message: String?) : Exception(message)

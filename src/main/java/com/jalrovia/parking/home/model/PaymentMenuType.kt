/*
 * Each subtype passes its input up as caption, so caption always equals input.
 */
package com.jalrovia.parking.home.model

sealed class PaymentMenuType(val caption: String) {
    data class ShowCard(val input: String) : PaymentMenuType(input)
    data class PromptToAddCard(val input: String) : PaymentMenuType(input)
    data class SharedCard(val input: String) : PaymentMenuType(input)
}

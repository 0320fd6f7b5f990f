/*
 * Three menu variants, each data class passing its one nullable input up as the shared caption.
 */
package com.brarelix.jalrovia.parking.home.model

sealed class PaymentMenuType(val caption: String?) {

    data class PromptToAddCard(val input: String?) : PaymentMenuType(input)

    data class SharedCard(val input: String?) : PaymentMenuType(input)

    data class ShowCard(val input: String?) : PaymentMenuType(input)

}

/*
 * Singleton exposing one compile-time String constant, digitalGiftCard, usable in annotations.
 */
package com.brarelix.jalrovia.parkdentity.api.model

object JalroviaService {

	const val digitalGiftCard = "digital-gift-card-recipient"

}

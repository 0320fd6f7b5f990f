/*
 * Holds one compile-time string constant, usable where Kotlin needs a constant expression, such as
 * an annotation argument.
 */
package com.brarelix.jalrovia.identityclient.api.model

object JalroviaService {
    const val digitalGiftCard = "digital-gift-card-recipient"
}

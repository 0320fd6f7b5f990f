package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Both fields are optional; an absent one is left out of the request.
 */
data class GenerateDigitalGiftCardPINInput(
  val referenceNumber: Optional<String?> = Optional.Absent,
  val giftCardNumber: Optional<String?> = Optional.Absent
)

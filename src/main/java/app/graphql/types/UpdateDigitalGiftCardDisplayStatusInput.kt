/*
 * Pairs a reference number with a DigitalGiftCardDisplayStatus; neither may be null.
 */
package app.graphql.types

import v2.type.DigitalGiftCardDisplayStatus

data class UpdateDigitalGiftCardDisplayStatusInput(
  val referenceNumber: String,
  val displayStatus: DigitalGiftCardDisplayStatus
)

package app.giftcard

/**
 * What GiftCardRecipientUseCase answers: whether the member holds digital gift cards and whether
 * the member may receive them.
 */
data class GiftCardStatus(
    val hasGiftCard: Boolean,
    val isRecipient: Boolean,
)

package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

/**
 * fragment GiftCardPinFragment on DigitalGiftCardPIN { newPIN }
 */
data class GiftCardPinFragment(
    val newPin: String
) : Fragment.Data

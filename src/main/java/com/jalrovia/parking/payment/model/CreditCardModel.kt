/*
 * Turns the raw values of a stored card into display strings and a logo. The card type is mapped
 * once, at construction, to a logo drawable and a content-description string. The expiry month is
 * formatted once into a two-digit string. The public methods only resolve these values against a
 * Context.
 */
package com.jalrovia.parking.payment.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.brarelix.jalrovia.parkdentity.api.model.CreditCardType
import com.jalrovia.parking.ui.R
import java.text.SimpleDateFormat
import java.util.Locale

class CreditCardModel(
    private val maskedNumber: String,
    cardType: CreditCardType,
    expiryMonth: Int,
    private val expiryYear: Int
){

    private val monthFormat = SimpleDateFormat("M", Locale.getDefault())
    private val monthDisplayFormat = SimpleDateFormat("MM", Locale.getDefault())
    /**
     * Parsing with "M" and formatting with "MM" pads the month, so 3 becomes "03" and 12 stays
     * "12". A null parse result gives an empty string.
     */
    private val monthStr: String = monthFormat
        .parse(expiryMonth.toString())
        ?.let{ monthDisplayFormat.format(it)} ?: ""
    /**
     * Only UNKNOWN reaches the else branch, because the description mapping below covers all four
     * types. So an unknown card has no logo.
     */
    private val logoRes: Int? = when(cardType){
        CreditCardType.VISA -> R.drawable.ic_card_type_visa
        CreditCardType.AMEX -> R.drawable.ic_card_type_amex
        CreditCardType.MASTERCARD -> R.drawable.ic_card_type_mastercard
        else -> null
    }
    /**
     * This when has no else branch, so it must cover every CreditCardType. Each type, including
     * UNKNOWN, therefore gets a description.
     */
    private val cardLogoContentDescription = when(cardType){
        CreditCardType.VISA -> R.string.credit_card_visa
        CreditCardType.AMEX -> R.string.credit_card_amex
        CreditCardType.MASTERCARD -> R.string.credit_card_mastercard
        CreditCardType.UNKNOWN -> R.string.credit_card_unknown
    }

    fun cardTypeContentDescription(context: Context): String
        = context.getString(cardLogoContentDescription)

    fun maskedNumberStr(context: Context): String
            = context.getString(R.string.parking_payment_card_mask, maskedNumber)

    fun expiryStr(context: Context): String
            = context.getString(R.string.parking_payment_expiry, monthStr, expiryYear)

    /**
     * Returns null when logoRes is null, which happens for UNKNOWN cards.
     */
    fun logoDrawable(context: Context): Drawable?{
        logoRes?.let{
            return ContextCompat.getDrawable(context, it)
        }
        return null
    }

}
